/*
 * Serializable profile of one child: id, nickname, an int sex code, height and weight as strings,
 * birth as a long, and avatar; every field except check is read-only here.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;

/**
 * 宝贝对象
 */
public class Child implements Serializable {
	private String babyId;
	private String nickname;
	private int sex;
	private String height;
	private String weight;
	private long birth;
	private String avatar;

	/**
	 * check is the only settable field and starts false, so each new child starts unchecked.
	 */
	private boolean check = false;

	public String getBabyId() {
		return babyId;
	}

	public int getSex() {
		return sex;
	}

	public String getWeight() {
		return weight;
	}

	public long getBirth() {
		return birth;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getHeight() {
		return height;
	}

	public String getNickname() {
		return nickname;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

}
