/*
 * Read-only purchase record: avatar, creation time as a long, amount as a string, name and payment
 * way, exposed through getters only.
 */
package com.selveno.pad_czdzj.bean;

/**
 * 购买记录
 */
public class Record {
	private String avatar;
	private long createtime;
	private String money;
	private String name;
	private String way;

	public String getAvatar() {
		return avatar;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getWay() {
		return way;
	}
}
