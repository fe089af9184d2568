/*
 * Serializable form model for one contact. The seven-argument constructor and copyInfo fill the
 * editable fields, separate setters hold the old_* identity and the extra details read from the
 * edit page, and isGenderMale reads sexCode.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 铁路账户中的一位常用联系人，字段与乘客添加/修改页面提交的表单项对应。
 * old_* 与 psgTypeCode 来自修改页面，修改时原样回传。
 */
public class TrainPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String sexCode; // M 男 / F 女
	private String cardType;
	private String cardNo;
	private String passengerType;
	private String mobileNo;
	private String mailAddr;

	/**
	 * The original name and card details are kept apart from the editable copies, so an edit that
	 * changes the name or card number can still send what the record held before.
	 */
	private String oldName;
	private String oldCardType;
	private String oldCardNo;
	private String psgTypeCode;
	private String bornDate;
	private String phoneNo;
	private String address;
	private String postCode;

	public TrainPassengerInfo() {
	}

	public TrainPassengerInfo(String name, String sexCode, String cardType,
			String cardNo, String passengerType, String mobileNo, String mailAddr) {
		this.name = name;
		this.sexCode = sexCode;
		this.cardType = cardType;
		this.cardNo = cardNo;
		this.passengerType = passengerType;
		this.mobileNo = mobileNo;
		this.mailAddr = mailAddr;
	}

	/**
	 * 复制表单上可编辑的各项
	 */
	public void copyInfo(TrainPassengerInfo info) {
		// Copies only the seven editable fields; the old_* values, psgTypeCode and the other
		// details on this object stay as they were, so the form can take new input without losing
		// what identifies the original record.
		this.name = info.name;
		this.sexCode = info.sexCode;
		this.cardType = info.cardType;
		this.cardNo = info.cardNo;
		this.passengerType = info.passengerType;
		this.mobileNo = info.mobileNo;
		this.mailAddr = info.mailAddr;
	}

	public boolean isGenderMale() {
		// Only an exact uppercase M counts: F, lowercase m, an empty string or null all give
		// false.
		return "M".equals(sexCode);
	}

	public String getName() {
		return name;
	}

	public String getSexCode() {
		return sexCode;
	}

	public void setSexCode(String sexCode) {
		this.sexCode = sexCode;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getPassengerType() {
		return passengerType;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMailAddr() {
		return mailAddr;
	}

	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}

	public String getOldName() {
		return oldName;
	}

	public void setOldName(String oldName) {
		this.oldName = oldName;
	}

	public String getOldCardType() {
		return oldCardType;
	}

	public void setOldCardType(String oldCardType) {
		this.oldCardType = oldCardType;
	}

	public String getOldCardNo() {
		return oldCardNo;
	}

	public void setOldCardNo(String oldCardNo) {
		this.oldCardNo = oldCardNo;
	}

	public String getPsgTypeCode() {
		return psgTypeCode;
	}

	public void setPsgTypeCode(String psgTypeCode) {
		this.psgTypeCode = psgTypeCode;
	}

	public void setBornDate(String bornDate) {
		this.bornDate = bornDate;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
