/*
 * Bean for the login data, with getters, setters and a no-argument constructor. toString joins the
 * three fields with hyphens: uid 12, phone 138 and utocken ab give 12-138-ab, and null fields
 * print as null.
 */
package com.renbevel.dajiaotong.model;

/**
 * 会员服务器登录返回的 data：{"uid":..,"phone":..,"utocken":..}
 */
public class AppUserInfo extends BaseModel {

	private String uid;
	private String phone;
	private String utocken;

	public AppUserInfo() {
	}

	public AppUserInfo(String uid, String phone, String utocken) {
		this.uid = uid;
		this.phone = phone;
		this.utocken = utocken;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUtocken() {
		return utocken;
	}

	public void setUtocken(String utocken) {
		this.utocken = utocken;
	}

	@Override
	public String toString() {
		return uid + "-" + phone + "-" + utocken;
	}
}
