/*
 * Serializable, fully mutable container for one growth entry: family and baby ids, text, picture,
 * voice and video references with durations, a type code, sizes, dates, and two parallel sets of
 * title, picture and size. Every getter and setter stores or returns its field unchanged. Nothing
 * here validates input or derives one value from another.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;

public class ImproveInfo implements Serializable {
	private String familyname;
	private String familyId;
	private String content;
	private String pictures;
	private String voice;
	/**
	 * Stored as an int. getVoice_duration widens it to long, while setVoice_duration accepts only
	 * an int, so values above Integer.MAX_VALUE cannot be held here.
	 */
	private int voice_duration;
	private String video;
	/**
	 * Unlike voice_duration, this duration is a long in the field, getter and setter alike.
	 */
	private long video_duration;
	/**
	 * The type code is a long with no range check in this class.
	 */
	private long type;
	private String babyId;
	private long size;
	private long growSize;
	private String title;
	private String growPic;
	/**
	 * startDate and finishDate are plain strings; no date format is enforced and no order between
	 * the two is checked.
	 */
	private String startDate;
	private String finishDate;
	private String ideacontent;
	/**
	 * growSize2, title2 and growPic2 form a second set parallel to growSize, title and growPic,
	 * each with its own accessors; nothing here keeps the two sets consistent.
	 */
	private long growSize2;
	private String title2;
	private String growPic2;

	public String getFamilyname() {
		return familyname;
	}

	public String getFamilyId() {
		return familyId;
	}

	public String getContent() {
		return content;
	}

	public String getPictures() {
		return pictures;
	}

	public String getVoice() {
		return voice;
	}

	/**
	 * Returns the int field widened to long, so a stored 45 comes back as 45L.
	 */
	public long getVoice_duration() {
		return voice_duration;
	}

	public String getVideo() {
		return video;
	}

	public long getVideo_duration() {
		return video_duration;
	}

	public long getType() {
		return type;
	}

	public String getBabyId() {
		return babyId;
	}

	public long getSize() {
		return size;
	}

	public long getGrowSize() {
		return growSize;
	}

	public String getTitle() {
		return title;
	}

	public String getGrowPic() {
		return growPic;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getFinishDate() {
		return finishDate;
	}

	public String getIdeacontent() {
		return ideacontent;
	}

	public void setFamilyname(String familyname) {
		this.familyname = familyname;
	}

	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPictures(String pictures) {
		this.pictures = pictures;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public void setVoice_duration(int voice_duration) {
		this.voice_duration = voice_duration;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setVideo_duration(long video_duration) {
		this.video_duration = video_duration;
	}

	public void setType(long type) {
		this.type = type;
	}

	public void setBabyId(String babyId) {
		this.babyId = babyId;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setGrowSize(long growSize) {
		this.growSize = growSize;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setGrowPic(String growPic) {
		this.growPic = growPic;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}

	public void setIdeacontent(String ideacontent) {
		this.ideacontent = ideacontent;
	}

	public long getGrowSize2() {
		return growSize2;
	}

	public void setGrowSize2(long growSize2) {
		this.growSize2 = growSize2;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getGrowPic2() {
		return growPic2;
	}

	public void setGrowPic2(String growPic2) {
		this.growPic2 = growPic2;
	}

}
