/*
 * Holds one entry of an image upload list. The constructor sets the kind flag, local path and
 * photo id, and the class has only getters after that.
 */
package com.selveno.pad_czdzj.bean;

/**
 * 上传图片列表的一项：type 0 为"+"图标，1 为已选择的图片
 */
public class ImageInfo {
	private int type;
	private String path;// 本地文件路径
	private String urlPath;// 网络地址，本地路径为空时使用
	private int photoId;

	public ImageInfo(int type, String path, int photoId) {
		this.type = type;
		this.path = path;
		this.photoId = photoId;
	}

	public int getType() {
		return type;
	}

	public String getPath() {
		return path;
	}

	public String getUrlPath() {
		return urlPath;
	}

	public int getPhotoId() {
		return photoId;
	}
}
