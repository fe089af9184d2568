/*
 * Mutable record of eight int and string values, held in public fields that also have getters and
 * setters. It can be created empty or filled by the eight-argument constructor. toString joins
 * every field with "-" in the order the fields are declared.
 */
package com.renbevel.dajiaotong.model;

public class PassCard2Corp {

	public int wid;
	public int wLoginTypeid;
	public String aircorpCode;
	public String WLoginName;
	public int isYzm;
	public String wName;
	public String wShortName;
	public String wLogo;

	public PassCard2Corp() {
	}
	@Override
	public String toString() {
		// For example, wid 3, wLoginTypeid 1, isYzm 0 and null strings give
		// "3-1-null-null-0-null-null-null". A string field that itself contains "-" makes this
		// text impossible to split back into fields reliably.
		return ""+wid+"-"+wLoginTypeid+"-"+aircorpCode+"-"+WLoginName+"-"+isYzm+"-"+wName+"-"+wShortName+"-"+wLogo;
	}
	/**
	 * The parameters follow the order in which the fields are declared, which is also the order
	 * toString uses.
	 */
	public PassCard2Corp(int wid, int wLoginTypeid,String aircorpCode,String WLoginName,
			int isYzm,String wName, String wShortName,String wLogo) {
		this.wid = wid;
		this.wLoginTypeid = wLoginTypeid;
		this.aircorpCode = aircorpCode;
		this.WLoginName = WLoginName;
		this.isYzm = isYzm;
		this.wName = wName;
		this.wShortName = wShortName;
		this.wLogo = wLogo;
	}

	public int getWid() {
		return wid;
	}

	public void setWid(int wid) {
		this.wid = wid;
	}

	public int getwLoginTypeid() {
		return wLoginTypeid;
	}

	public void setwLoginTypeid(int wLoginTypeid) {
		this.wLoginTypeid = wLoginTypeid;
	}

	public String getAircorpCode() {
		return aircorpCode;
	}

	public void setAircorpCode(String aircorpCode) {
		this.aircorpCode = aircorpCode;
	}

	/**
	 * The field is WLoginName with a capital W, so its accessors are getWLoginName and
	 * setWLoginName. The other w fields use lowercase accessor names, such as getwName.
	 */
	public String getWLoginName() {
		return WLoginName;
	}

	public void setWLoginName(String wLoginName) {
		WLoginName = wLoginName;
	}

	public int getIsYzm() {
		return isYzm;
	}

	public void setIsYzm(int isYzm) {
		this.isYzm = isYzm;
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

	public String getwLogo() {
		return wLogo;
	}

	public void setwLogo(String wLogo) {
		this.wLogo = wLogo;
	}
}
