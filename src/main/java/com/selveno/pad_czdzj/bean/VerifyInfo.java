/*
 * Read-only, serializable record that pairs one baby's profile with two contact sets suffixed One
 * and Two. The profile holds name, id, birthday as a long, avatar, an int sex code and four photo
 * references. Each contact set is an identity code, a phone and an address. With getters only,
 * every field keeps its default unless filled by reflection-based tooling.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;

/**
 * 查询报告所返回的对比内容
 */
public class VerifyInfo implements Serializable {
	private String babyname;
	private String babyid;
	private long birthday;
	private String avatar;
	private int sex;
	private String body;
	private String frontface;
	private String leftface;
	private String rightface;
	/**
	 * identifyOne and identifyTwo are ints, the same type as UploadData.identify and not the
	 * String identify used in Family and Upload.
	 */
	private int identifyOne;
	private String phoneOne;
	private String addressOne;
	private int identifyTwo;
	private String phoneTwo;
	private String addressTwo;

	public String getBabyname() {
		return babyname;
	}

	public String getBabyid() {
		return babyid;
	}

	public long getBirthday() {
		return birthday;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getSex() {
		return sex;
	}

	public String getBody() {
		return body;
	}

	public String getFrontface() {
		return frontface;
	}

	public String getLeftface() {
		return leftface;
	}

	public String getRightface() {
		return rightface;
	}

	public int getIdentifyOne() {
		return identifyOne;
	}

	public String getPhoneOne() {
		return phoneOne;
	}

	public String getAddressOne() {
		return addressOne;
	}

	public int getIdentifyTwo() {
		return identifyTwo;
	}

	public String getPhoneTwo() {
		return phoneTwo;
	}

	public String getAddressTwo() {
		return addressTwo;
	}
}
