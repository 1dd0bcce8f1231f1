/*
 * Carries the logged-in user's credentials, settings and account figures as a plain Serializable
 * bean, so a whole instance can be written to a file and read back by
 * ApplicationContext.getUserInfo. Every field has a getter and a setter, and no method checks or
 * converts a value. The balance is a float, while print cost and pending withdrawal are kept as
 * strings. Unset fields read as null, false, 0 or 0.0f.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;

/**
 * 登录用户信息，序列化保存在 files/userinfo。
 * account、name、avatar、printcost、withDraw 由 /pad/information 的 data 按字段名填充。
 */
public class UserInfo implements Serializable {
	private String userId;// 用户id
	private String pass;// 密码
	private boolean remember;// 记住密码
	private String phone;// 手机号
	private int type;// 用户类型 0显示充值和余额
	private float account;// 账户余额
	private String name;// 账户名称
	private String avatar;// 头像相对路径
	private String printcost;// 每次打印费用
	private String withDraw;// 待提现金额

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public float getAccount() {
		return account;
	}

	public void setAccount(float account) {
		this.account = account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPrintcost() {
		return printcost;
	}

	public void setPrintcost(String printcost) {
		this.printcost = printcost;
	}

	public String getWithDraw() {
		return withDraw;
	}

	public void setWithDraw(String withDraw) {
		this.withDraw = withDraw;
	}
}
