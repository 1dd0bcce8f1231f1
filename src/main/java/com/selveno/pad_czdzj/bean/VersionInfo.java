/*
 * Serializable holder for an update check: pad minimum and latest version strings, an update code,
 * a change log, a pad download path and a local directory path. It also holds id and the and and
 * ios fields, which have no accessors in this class. Versions are kept as strings, and nothing
 * here compares them.
 */
package com.selveno.pad_czdzj.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	private String id; 
	private String padminversion;//最小支持版本
	private String padversion;//当前最新版本
	/**
	 * update is an int code stored as given by setUpdate; this class attaches no meaning to
	 * particular values.
	 */
	private int update;//是否升级
	private String log; //更新日志
	private String andminversion; 
	private String andversion; 
	private String andpath; 
	private String iosminversion; 
	private String iosversion; 
	private String iospath; 
	private String padpath;// 下载地址
	/**
	 * dirPath starts null and is changed only through setDirPath.
	 */
	private String dirPath;

	public int getUpdate() {
		return update;
	}

	public String getLog() {
		return log;
	}

	/**
	 * @方法名 getDirPath()
	 * @返回值 String 返回dirPath的值
	 */
	public String getDirPath() {
		return dirPath;
	}

	/**
	 * @方法名 setDirPath()
	 * @返回值 void
	 */
	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public String getPadversion() {
		return padversion;
	}

	public void setPadversion(String padversion) {
		this.padversion = padversion;
	}

	public String getPadminversion() {
		return padminversion;
	}

	public void setPadminversion(String padminversion) {
		this.padminversion = padminversion;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getPadpath() {
		return padpath;
	}

	public void setPadpath(String padpath) {
		this.padpath = padpath;
	}

}
