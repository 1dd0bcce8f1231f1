/*
 * Mutable holder for eight image references of one baby: left, right and front face, full body,
 * and the thumb and other-finger print of each hand. Each is a string with a plain getter and
 * setter. The field names are identical to the photo fields of UploadData, so the two map one to
 * one by name.
 */
package com.selveno.pad_czdzj.bean;

/**
 * 图片ID
 */
public class Images {
	/**
	 * No field has an initializer, so any slot that is never set stays null; setters replace the
	 * value outright with no null or empty check.
	 */
	private String babyLeftface;
	private String babyRightface;
	private String babyFrontface;
	private String babyBody;
	private String babyLeftthumb;
	private String babyLeftfinger;
	private String babyRightthumb;
	private String babyRightfinger;

	public String getBabyLeftface() {
		return babyLeftface;
	}

	public void setBabyLeftface(String babyLeftface) {
		this.babyLeftface = babyLeftface;
	}

	public String getBabyRightface() {
		return babyRightface;
	}

	public void setBabyRightface(String babyRightface) {
		this.babyRightface = babyRightface;
	}

	public String getBabyFrontface() {
		return babyFrontface;
	}

	public void setBabyFrontface(String babyFrontface) {
		this.babyFrontface = babyFrontface;
	}

	public String getBabyBody() {
		return babyBody;
	}

	public void setBabyBody(String babyBody) {
		this.babyBody = babyBody;
	}

	public String getBabyLeftthumb() {
		return babyLeftthumb;
	}

	public void setBabyLeftthumb(String babyLeftthumb) {
		this.babyLeftthumb = babyLeftthumb;
	}

	public String getBabyLeftfinger() {
		return babyLeftfinger;
	}

	public void setBabyLeftfinger(String babyLeftfinger) {
		this.babyLeftfinger = babyLeftfinger;
	}

	public String getBabyRightthumb() {
		return babyRightthumb;
	}

	public void setBabyRightthumb(String babyRightthumb) {
		this.babyRightthumb = babyRightthumb;
	}

	public String getBabyRightfinger() {
		return babyRightfinger;
	}

	public void setBabyRightfinger(String babyRightfinger) {
		this.babyRightfinger = babyRightfinger;
	}

}
