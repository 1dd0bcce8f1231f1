/*
 * Serializable account and family record that carries the family's list of Child entries. It has
 * getters only. getBabylist returns the stored list reference itself, not a copy, and returns null
 * when no list was filled in.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户家庭信息
 */
public class Family implements Serializable {
	private String babyId;
	private String identify;
	private String userId;
	private String familyId;
	private String account;
	private String familyname;
	private List<Child> babylist;

	public String getBabyId() {
		return babyId;
	}

	public String getIdentify() {
		return identify;
	}

	public String getUserId() {
		return userId;
	}

	public String getFamilyId() {
		return familyId;
	}

	public String getAccount() {
		return account;
	}

	public String getFamilyname() {
		return familyname;
	}

	public List<Child> getBabylist() {
		return babylist;
	}
}
