/*
 * Holds a record of fifteen public fields plus a private isInitAction flag. Both constructors set
 * the flag to true, so every new instance starts flagged; only setInitAction can clear it.
 * toString joins the fifteen public fields with "-" in declaration order and leaves out the flag.
 */
package com.renbevel.dajiaotong.model;

public class PassCardInfo {
	/**
	 * This is the only private field, so code outside the class can reach it only through
	 * isInitAction and setInitAction.
	 */
	private boolean isInitAction;
	public String wuUser;
	public int wLoginTypeid;
	public int wid;
	public int wuid;
	public String UserId;
	public String wuApplication;
	public int isLog;
	public int isCheck;
	public String uiCardnumber;
	public String uiLevel;
	public String uiName;
	public String aircorpCode;
	public String wName;
	public String wShortName;
	/**
	 * fcCount is a String here but an int in PassCardDetailInfo, so moving a value between the two
	 * classes needs a conversion.
	 */
	public String fcCount;

	public PassCardInfo() {
		this.isInitAction = true;
	}

	@Override
	public String toString() {
		// For example, wuUser "u", wLoginTypeid 1, wid 2, wuid 3, isLog 0, isCheck 1 and every
		// other string null give "u-1-2-3-null-null-0-1-null-null-null-null-null-null-null".
		return "" + wuUser + "-" + wLoginTypeid + "-" + wid + "-" + wuid + "-"
				+ UserId + "-" + wuApplication + "-" + isLog + "-" + isCheck
				+ "-" + uiCardnumber + "-" + uiLevel + "-" + uiName + "-"
				+ aircorpCode + "-" + wName + "-" + wShortName + "-" + fcCount;
	}

	/**
	 * The parameters follow the field declaration order, which is also the toString order. The
	 * flag is not a parameter: it is always set to true at the end.
	 */
	public PassCardInfo(String wuUser, int wLoginTypeid, int wid, int wuid,
			String UserId, String wuApplication, int isLog, int isCheck,
			String uiCardnumber, String uiLevel, String uiName,
			String aircorpCode, String wName, String wShortName, String fcCount) {
		this.wuUser = wuUser;
		this.wLoginTypeid = wLoginTypeid;
		this.wid = wid;
		this.wuid = wuid;
		this.UserId = UserId;
		this.wuApplication = wuApplication;
		this.isLog = isLog;
		this.isCheck = isCheck;
		this.uiCardnumber = uiCardnumber;
		this.uiLevel = uiLevel;
		this.uiName = uiName;
		this.aircorpCode = aircorpCode;
		this.wName = wName;
		this.wShortName = wShortName;
		this.fcCount = fcCount;
		this.isInitAction = true;
	}

	public String getWuUser() {
		return wuUser;
	}

	public void setWuUser(String wuUser) {
		this.wuUser = wuUser;
	}

	public int getwLoginTypeid() {
		return wLoginTypeid;
	}

	public void setwLoginTypeid(int wLoginTypeid) {
		this.wLoginTypeid = wLoginTypeid;
	}

	public int getWid() {
		return wid;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}

	public int getWuid() {
		return wuid;
	}

	public void setWuid(int wuid) {
		this.wuid = wuid;
	}

	public String getUserId() {
		return UserId;
	}

	/**
	 * The field UserId starts with an uppercase U and the parameter userId with a lowercase u.
	 * They are different names, so the assignment needs no this.
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getWuApplication() {
		return wuApplication;
	}

	public void setWuApplication(String wuApplication) {
		this.wuApplication = wuApplication;
	}

	public int getIsLog() {
		return isLog;
	}

	public void setIsLog(int isLog) {
		this.isLog = isLog;
	}

	public int getIsCheck() {
		return isCheck;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public String getUiCardnumber() {
		return uiCardnumber;
	}

	public void setUiCardnumber(String uiCardnumber) {
		this.uiCardnumber = uiCardnumber;
	}

	public String getUiLevel() {
		return uiLevel;
	}

	public void setUiLevel(String uiLevel) {
		this.uiLevel = uiLevel;
	}

	public String getUiName() {
		return uiName;
	}

	public void setUiName(String uiName) {
		this.uiName = uiName;
	}

	public String getAircorpCode() {
		return aircorpCode;
	}

	public void setAircorpCode(String aircorpCode) {
		this.aircorpCode = aircorpCode;
	}

	public String getwName() {
		return wName;
	}

	public void setwName(String wName) {
		this.wName = wName;
	}

	public String getwShortName() {
		return wShortName;
	}

	public void setwShortName(String wShortName) {
		this.wShortName = wShortName;
	}

	public String getFcCount() {
		return fcCount;
	}

	public void setFcCount(String fcCount) {
		this.fcCount = fcCount;
	}

	/**
	 * This is the only way to clear the flag that both constructors set. The getter is named
	 * isInitAction instead of getInitAction, which is the JavaBeans form for a boolean.
	 */
	public void setInitAction(boolean isInitAction) {
		this.isInitAction = isInitAction;
	}

	public boolean isInitAction() {
		return isInitAction;
	}

}
