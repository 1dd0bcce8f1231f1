/*
 * Mutable pair of a display name and a selected flag for a dropdown list. The fields read null and
 * false until the setters run.
 */
package com.selveno.pad_czdzj.bean;

/**
 * 下拉选择项
 */
public class SelectItem {
	private String name;
	private boolean show;// 是否选中

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}
