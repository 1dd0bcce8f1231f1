/*
 * Serializable bundle of a baby's registration details plus phone and creation time. It has
 * getters only, so each field keeps its default (null or 0) unless filled by reflection-based
 * tooling.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;

/**
 * 要上传的实体类
 */
public class Upload implements Serializable {
	private String printId;// 迷你喇叭号码
	/**
	 * sex is an int code here, the same type as babySex in UploadData.
	 */
	private int sex;// 宝贝性别
	private String avatar;// 头像
	private String type;// 客户端类型 pad
	private String identify;// 用户身份
	private String babyname;// 宝贝名字
	private String phone;//电话
	private long createtime;

	public long getCreatetime() {
		return createtime;
	}

	
	public String getPhone() {
		return phone;
	}

	public String getBabyname() {
		return babyname;
	}

	public String getIdentify() {
		return identify;
	}

	public String getType() {
		return type;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getSex() {
		return sex;
	}

	public String getPrintId() {
		return printId;
	}

}
