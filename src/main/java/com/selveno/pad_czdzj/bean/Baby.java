/*
 * Holds one baby's id and name with four photo references and four fingerprint references, all as
 * strings, plus a selection flag. Only select has a setter. The other fields are private with
 * getters alone, so outside this class they can be filled only by reflection-based tooling.
 */
package com.selveno.pad_czdzj.bean;

/**
 * 宝贝实体类
 */
public class Baby {
	private String babyid;// 宝贝ID
	private String babyname;// 宝贝姓名
	private String leftface;// 左脸照片
	private String rightface;// 右脸照片
	private String frontface;// 正脸照片
	private String body;// 全身照片
	private String leftthumb;// 左手拇指指纹
	private String leftfinger;// 左手其他指纹
	private String rightthumb;// 右手拇指指纹
	private String rightfinger;// 右手其他指纹
	/**
	 * A Java boolean defaults to false, so a new instance starts unselected until setSelect is
	 * called.
	 */
	private boolean select;// 是否选中状态

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getBabyid() {
		return babyid;
	}

	public String getLeftface() {
		return leftface;
	}

	public String getFrontface() {
		return frontface;
	}

	public String getRightfinger() {
		return rightfinger;
	}

	public String getBabyname() {
		return babyname;
	}

	public String getRightthumb() {
		return rightthumb;
	}

	public String getRightface() {
		return rightface;
	}

	public String getLeftthumb() {
		return leftthumb;
	}

	public String getBody() {
		return body;
	}

	public String getLeftfinger() {
		return leftfinger;
	}
}
