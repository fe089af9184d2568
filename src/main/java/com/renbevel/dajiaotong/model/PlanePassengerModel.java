/*
 * Holds one passenger's personal and document data, filled by the full constructor or field by
 * field through the setters. Identity is narrower than the data. equals and hashCode look only at
 * passportNo and passportTypeID. Two objects with the same document number and type count as the
 * same passenger even if name, birthday or phone differ, so List.contains, remove and HashSet
 * membership match on the document alone.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class PlanePassengerModel implements Serializable{
	/**
	 * A fixed id keeps serialized passengers readable after compatible edits to the class, instead
	 * of relying on a computed default.
	 */
	private static final long serialVersionUID = 1L;
	private String birthDay;
	private String contactTelephone;
	private String fFPCardNo1;
	private String fFPCardNo2;
	private String gender;
	private String insuranceNum;
	private String nationalityCode;
	private String passengerName;
	private String passportNo;
	private String passportTypeID;
	public String getBirthDay() {
		return birthDay;
	}
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}
	public String getContactTelephone() {
		return contactTelephone;
	}
	public void setContactTelephone(String contactTelephone) {
		this.contactTelephone = contactTelephone;
	}
	public String getfFPCardNo1() {
		return fFPCardNo1;
	}
	public void setfFPCardNo1(String fFPCardNo1) {
		this.fFPCardNo1 = fFPCardNo1;
	}
	public String getfFPCardNo2() {
		return fFPCardNo2;
	}
	public void setfFPCardNo2(String fFPCardNo2) {
		this.fFPCardNo2 = fFPCardNo2;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getInsuranceNum() {
		return insuranceNum;
	}
	public void setInsuranceNum(String insuranceNum) {
		this.insuranceNum = insuranceNum;
	}
	public String getNationalityCode() {
		return nationalityCode;
	}
	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public String getPassportNo() {
		return passportNo;
	}
	public void setPassportNo(String passportNo) {
		this.passportNo = passportNo;
	}
	public String getPassportTypeID() {
		return passportTypeID;
	}
	public void setPassportTypeID(String passportTypeID) {
		this.passportTypeID = passportTypeID;
	}
	
	
	/**
	 * Every parameter is a String, so swapping two arguments still compiles; keep call sites in
	 * this exact order.
	 */
	public PlanePassengerModel(String birthDay, String contactTelephone, String fFPCardNo1, String fFPCardNo2,
			String gender, String insuranceNum, String nationalityCode, String passengerName, String passportNo,
			String passportTypeID) {
		super();
		this.birthDay = birthDay;
		this.contactTelephone = contactTelephone;
		this.fFPCardNo1 = fFPCardNo1;
		this.fFPCardNo2 = fFPCardNo2;
		this.gender = gender;
		this.insuranceNum = insuranceNum;
		this.nationalityCode = nationalityCode;
		this.passengerName = passengerName;
		this.passportNo = passportNo;
		this.passportTypeID = passportTypeID;
	}
	/**
	 * Leaves every field null, so equals treats two such objects as equal.
	 */
	public PlanePassengerModel(){
		
	}
	/**
	 * Combines the same two fields equals uses, so equal passengers hash alike. With both null the
	 * result is 31*(31*1+0)+0 = 961. Changing either field while the object sits in a hash set
	 * strands it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((passportNo == null) ? 0 : passportNo.hashCode());
		result = prime * result + ((passportTypeID == null) ? 0 : passportTypeID.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass rather than instanceof, so a subclass instance never equals a plain
		// PlanePassengerModel.
		if (getClass() != obj.getClass())
			return false;
		PlanePassengerModel other = (PlanePassengerModel) obj;
		// Null-safe: two null passport numbers count as equal, while null versus a value does not.
		if (passportNo == null) {
			if (other.passportNo != null)
				return false;
		} else if (!passportNo.equals(other.passportNo))
			return false;
		if (passportTypeID == null) {
			if (other.passportTypeID != null)
				return false;
		} else if (!passportTypeID.equals(other.passportTypeID))
			return false;
		return true;
	}
	
}
