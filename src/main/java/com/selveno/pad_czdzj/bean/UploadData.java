/*
 * Maps one row of the xUtils table tb_upload for a baby's pending data: user and baby ids, contact
 * details, eight photo paths, four fingerprint codes, and per-image update flags. Each field is
 * bound to a column by the string in its @Column annotation, and the @Id field is the row key.
 * Accessors only copy values. Nothing here ties a flag to its image or resets flags when state
 * changes, so callers must keep these fields consistent. Sex, identity, type and online are int
 * codes with no range checks here.
 */
package com.selveno.pad_czdzj.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 暂存未上传的数据，单参数实体中。
 */
@Table(name = "tb_upload")
public class UploadData implements Serializable {

	/**
	 * As an int, the key reads 0 on a newly constructed object; this class assigns it only through
	 * setId.
	 */
	@Id
	private int id;// 自增ID
	/**
	 * Column names come from the annotation strings, not the field names. Renaming a field leaves
	 * the schema alone, but editing a column string changes which table column the field reads and
	 * writes.
	 */
	@Column(column = "userId")
	private String userId;// 用户id
	@Column(column = "babyid")
	private String babyid;// 宝贝id
	@Column(column = "printId")
	private String printId;// 迷你喇叭ID
	@Column(column = "phone")
	private String phone;// 电话号码
	@Column(column = "babyName")
	private String babyName;// 宝贝名字
	/**
	 * Stored exactly as given; no mapping from code to meaning happens in this class.
	 */
	@Column(column = "babySex")
	private int babySex;// 宝贝性别
	@Column(column = "babyLeftface")
	private String babyLeftface;// 宝贝左脸照片
	@Column(column = "babyRightface")
	private String babyRightface;// 宝贝右脸照片
	@Column(column = "babyFrontface")
	private String babyFrontface;// 宝贝正脸照片
	@Column(column = "babyBody")
	private String babyBody;// 宝贝全身照片
	@Column(column = "babyLeftthumb")
	private String babyLeftthumb;// 宝贝左手拇照
	@Column(column = "babyLeftfinger")
	private String babyLeftfinger;// 宝贝左手其他照
	@Column(column = "babyRightthumb")
	private String babyRightthumb;// 宝贝右手拇照
	@Column(column = "babyRightfinger")
	private String babyRightfinger;// 宝贝右手其他照
	/**
	 * The four fingerprint-code fields start as empty strings, not null, so a new row stores ""
	 * for each code until a setter replaces it. The photo path fields have no initializer and stay
	 * null.
	 */
	@Column(column = "babyLeftthumbCode")
	private String babyLeftthumbCode = "";// 宝贝左手拇指指纹Code
	@Column(column = "babyLeftfingerCode")
	private String babyLeftfingerCode = "";// 宝贝左手其他指纹Code
	@Column(column = "babyRightthumbCode")
	private String babyRightthumbCode = "";// 宝贝右手拇指指纹Code
	@Column(column = "babyRightfingerCode")
	private String babyRightfingerCode = "";// 宝贝右手其他指纹Code
	/**
	 * Starts false on a new object; setState is the only writer of this field in the class.
	 */
	@Column(column = "state")
	private boolean state;// 是否上传成功
	/**
	 * identify is an int here, while Family and Upload each hold a field of the same name as a
	 * String, so moving a value between them needs an explicit conversion.
	 */
	@Column(column = "identify")
	private int identify;// 用户身份
	/**
	 * time is a long with no unit fixed by this class; it reads 0 until setTime is called.
	 */
	@Column(column = "time")
	private long time;// 更新时间
	/**
	 * One flag for each of the eight photo and fingerprint slots, all starting false. Each is set
	 * on its own, and nothing here flips a flag when the matching path changes.
	 */
	@Column(column = "bodyUpdate")
	private boolean bodyUpdate = false;
	@Column(column = "frontUpdate")
	private boolean frontUpdate = false;
	/**
	 * The field is leftfaceUpdate with a lowercase f, while the column is leftFaceUpdate and the
	 * accessors are isLeftfaceUpdate and setLeftfaceUpdate; the table uses only the column string.
	 */
	@Column(column = "leftFaceUpdate")
	private boolean leftfaceUpdate = false;
	@Column(column = "rightFaceUpdate")
	private boolean rightFaceUpdate = false;
	@Column(column = "leftThumbUpdate")
	private boolean leftThumbUpdate = false;
	@Column(column = "rightThumbUpdate")
	private boolean rightThumbUpdate = false;
	@Column(column = "leftFingerUpdate")
	private boolean leftFingerUpdate = false;
	@Column(column = "rightFingerUpdate")
	private boolean rightFingerUpdate = false;
	/**
	 * imageUpload is separate from both state and the per-image flags, and also starts false.
	 */
	@Column(column = "imageUpload")
	private boolean imageUpload = false;	
	/**
	 * type and online are int codes stored as given and read 0 when unset.
	 */
	@Column(column = "type")
	private int type;
	/**
	 * money is a String, so no numeric parsing or rounding happens in this class.
	 */
	@Column(column = "money")
	private String money;
	@Column(column = "online")
	private int online;
	/**
	 * tag is a free-form string with no default, so it is null until setTag runs.
	 */
	@Column(column = "tag")
	private String tag;

	/**
	 * @方法名 getBabyid()
	 * @返回值 String 返回babyid的值
	 */
	public String getBabyid() {
		return babyid;
	}

	/**
	 * @方法名 setBabyid()
	 * @返回值 void
	 */
	public void setBabyid(String babyid) {
		this.babyid = babyid;
	}

	/**
	 * @方法名 getId()
	 * @返回值 int 返回id的值
	 */
	public int getId() {
		return id;
	}

	/**
	 * @方法名 setId()
	 * @返回值 void
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @方法名 getPhone()
	 * @返回值 String 返回phone的值
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * @方法名 setPhone()
	 * @返回值 void
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @方法名 getBabyName()
	 * @返回值 String 返回babyName的值
	 */
	public String getBabyName() {
		return babyName;
	}

	/**
	 * @方法名 setBabyName()
	 * @返回值 void
	 */
	public void setBabyName(String babyName) {
		this.babyName = babyName;
	}

	/**
	 * @方法名 getBabyLeftface()
	 * @返回值 String 返回babyLeftface的值
	 */
	public String getBabyLeftface() {
		return babyLeftface;
	}

	/**
	 * @方法名 setBabyLeftface()
	 * @返回值 void
	 */
	public void setBabyLeftface(String babyLeftface) {
		this.babyLeftface = babyLeftface;
	}

	/**
	 * @方法名 getBabyRightface()
	 * @返回值 String 返回babyRightface的值
	 */
	public String getBabyRightface() {
		return babyRightface;
	}

	/**
	 * @方法名 setBabyRightface()
	 * @返回值 void
	 */
	public void setBabyRightface(String babyRightface) {
		this.babyRightface = babyRightface;
	}

	/**
	 * @方法名 getBabyFrontface()
	 * @返回值 String 返回babyFrontface的值
	 */
	public String getBabyFrontface() {
		return babyFrontface;
	}

	/**
	 * @方法名 setBabyFrontface()
	 * @返回值 void
	 */
	public void setBabyFrontface(String babyFrontface) {
		this.babyFrontface = babyFrontface;
	}

	/**
	 * @方法名 getBabyBody()
	 * @返回值 String 返回babyBody的值
	 */
	public String getBabyBody() {
		return babyBody;
	}

	/**
	 * @方法名 setBabyBody()
	 * @返回值 void
	 */
	public void setBabyBody(String babyBody) {
		this.babyBody = babyBody;
	}

	/**
	 * @方法名 getBabyLeftthumb()
	 * @返回值 String 返回babyLeftthumb的值
	 */
	public String getBabyLeftthumb() {
		return babyLeftthumb;
	}

	/**
	 * @方法名 setBabyLeftthumb()
	 * @返回值 void
	 */
	public void setBabyLeftthumb(String babyLeftthumb) {
		this.babyLeftthumb = babyLeftthumb;
	}

	/**
	 * @方法名 getBabyLeftfinger()
	 * @返回值 String 返回babyLeftfinger的值
	 */
	public String getBabyLeftfinger() {
		return babyLeftfinger;
	}

	/**
	 * @方法名 setBabyLeftfinger()
	 * @返回值 void
	 */
	public void setBabyLeftfinger(String babyLeftfinger) {
		this.babyLeftfinger = babyLeftfinger;
	}

	/**
	 * @方法名 getBabyRightthumb()
	 * @返回值 String 返回babyRightthumb的值
	 */
	public String getBabyRightthumb() {
		return babyRightthumb;
	}

	/**
	 * @方法名 setBabyRightthumb()
	 * @返回值 void
	 */
	public void setBabyRightthumb(String babyRightthumb) {
		this.babyRightthumb = babyRightthumb;
	}

	/**
	 * @方法名 getBabyRightfinger()
	 * @返回值 String 返回babyRightfinger的值
	 */
	public String getBabyRightfinger() {
		return babyRightfinger;
	}

	/**
	 * @方法名 setBabyRightfinger()
	 * @返回值 void
	 */
	public void setBabyRightfinger(String babyRightfinger) {
		this.babyRightfinger = babyRightfinger;
	}

	/**
	 * @方法名 getTime()
	 * @返回值 long 返回time的值
	 */
	public long getTime() {
		return time;
	}

	/**
	 * @方法名 setTime()
	 * @返回值 void
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * @方法名 isState()
	 * @返回值 boolean 返回state的值
	 */
	public boolean isState() {
		return state;
	}

	/**
	 * @方法名 setState()
	 * @返回值 void
	 */
	public void setState(boolean state) {
		// Changing state does not touch imageUpload or any per-image flag; each must be set
		// separately.
		this.state = state;
	}

	public int getIdentify() {
		return identify;
	}

	public void setIdentify(int identify) {
		this.identify = identify;
	}

	public int getBabySex() {
		return babySex;
	}

	public void setBabySex(int babySex) {
		this.babySex = babySex;
	}

	public String getBabyLeftthumbCode() {
		return babyLeftthumbCode;
	}

	/**
	 * Passing null here replaces the empty-string default with null; the other three code setters
	 * behave the same way.
	 */
	public void setBabyLeftthumbCode(String babyLeftthumbCode) {
		this.babyLeftthumbCode = babyLeftthumbCode;
	}

	public String getBabyLeftfingerCode() {
		return babyLeftfingerCode;
	}

	public void setBabyLeftfingerCode(String babyLeftfingerCode) {
		this.babyLeftfingerCode = babyLeftfingerCode;
	}

	public String getBabyRightfingerCode() {
		return babyRightfingerCode;
	}

	public void setBabyRightfingerCode(String babyRightfingerCode) {
		this.babyRightfingerCode = babyRightfingerCode;
	}

	public String getBabyRightthumbCode() {
		return babyRightthumbCode;
	}

	public void setBabyRightthumbCode(String babyRightthumbCode) {
		this.babyRightthumbCode = babyRightthumbCode;
	}

	/**
	 * @方法名 getPrintId()
	 * @返回值 String 返回printId的值
	 */
	public String getPrintId() {
		return printId;
	}

	/**
	 * @方法名 setPrintId()
	 * @返回值 void
	 */
	public void setPrintId(String printId) {
		this.printId = printId;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getUserId() {
		return userId;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isBodyUpdate() {
		return bodyUpdate;
	}

	public void setBodyUpdate(boolean bodyUpdate) {
		this.bodyUpdate = bodyUpdate;
	}

	public boolean isFrontUpdate() {
		return frontUpdate;
	}

	public void setFrontUpdate(boolean frontUpdate) {
		this.frontUpdate = frontUpdate;
	}

	public boolean isLeftfaceUpdate() {
		return leftfaceUpdate;
	}

	public void setLeftfaceUpdate(boolean leftfaceUpdate) {
		this.leftfaceUpdate = leftfaceUpdate;
	}

	public boolean isRightFaceUpdate() {
		return rightFaceUpdate;
	}

	public void setRightFaceUpdate(boolean rightFaceUpdate) {
		this.rightFaceUpdate = rightFaceUpdate;
	}

	public boolean isLeftThumbUpdate() {
		return leftThumbUpdate;
	}

	public void setLeftThumbUpdate(boolean leftThumbUpdate) {
		this.leftThumbUpdate = leftThumbUpdate;
	}

	public boolean isRightThumbUpdate() {
		return rightThumbUpdate;
	}

	public void setRightThumbUpdate(boolean rightThumbUpdate) {
		this.rightThumbUpdate = rightThumbUpdate;
	}

	public boolean isLeftFingerUpdate() {
		return leftFingerUpdate;
	}

	public void setLeftFingerUpdate(boolean leftFingerUpdate) {
		this.leftFingerUpdate = leftFingerUpdate;
	}

	public boolean isRightFingerUpdate() {
		return rightFingerUpdate;
	}

	public void setRightFingerUpdate(boolean rightFingerUpdate) {
		this.rightFingerUpdate = rightFingerUpdate;
	}

	public boolean isImageUpload() {
		return imageUpload;
	}

	public void setImageUpload(boolean imageUpload) {
		this.imageUpload = imageUpload;
	}

	public int getOnline() {
		return online;
	}

	public void setOnline(int online) {
		this.online = online;
	}
	

}
