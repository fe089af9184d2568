/*
 * Holds one passenger's details as strings: name, birth day, passport number and passport type ID,
 * contact telephone, two FFP card numbers, gender, insuranceNum and nationality code. All ten
 * fields start empty, and clean resets each one back to empty. clone gives a field-for-field copy
 * that needs no deeper copying because Strings cannot be changed.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

public class FlightPassengerInfoModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = -5001122411693173225L;

	/**
	 * With empty-string defaults, a getter returns "" rather than null for any field that was
	 * never set.
	 */
	private String passengerName = "";
	private String birthDay = "";
	private String passportNo = "";
	private String passportTypeID = "";
	private String contactTelephone = "";
	private String fFPCardNo1 = "";
	private String fFPCardNo2 = "";
	private String gender = "";
	private String insuranceNum = "";

	private String nationalityCode = "";

	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getBirthDay() {
		return birthDay;
	}
	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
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

	public String getContactTelephone() {
		return contactTelephone;
	}
	public void setContactTelephone(String contactTelephone) {
		this.contactTelephone = contactTelephone;
	}

	public String getFFPCardNo1() {
		return fFPCardNo1;
	}
	/**
	 * The parameter name differs from the field only in case, so the assignment needs no this
	 * qualifier; setFFPCardNo2 works the same way.
	 */
	public void setFFPCardNo1(String ffpCardNo1) {
		fFPCardNo1 = ffpCardNo1;
	}

	public String getFFPCardNo2() {
		return fFPCardNo2;
	}
	public void setFFPCardNo2(String ffpCardNo2) {
		fFPCardNo2 = ffpCardNo2;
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


	/**
	 * Restores each field to the same empty value it had at construction, so a cleaned instance
	 * matches a new one on every field of this class.
	 */
	public void clean()
	{
		passengerName = "";
		birthDay = "";
		passportNo = "";
		passportTypeID = "";
		contactTelephone = "";
		fFPCardNo1 = "";
		fFPCardNo2 = "";
		gender = "";
		insuranceNum = "";
		nationalityCode = "";
	} 	
	
	/**
	 * On CloneNotSupportedException the exception is logged and null is returned to the caller.
	 */
	public FlightPassengerInfoModel clone(){
		FlightPassengerInfoModel cloneModel = null;
		try {
			cloneModel = (FlightPassengerInfoModel)super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		
		return cloneModel;
	}
}
