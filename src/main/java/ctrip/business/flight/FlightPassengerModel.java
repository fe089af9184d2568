/*
 * Holds a passenger's name, passport card name and number, and insurance number and amount, all as
 * strings. clone returns a shallow field copy, which is enough because every field is an immutable
 * String.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 *  机票乘客信息实体
 */ 
public class FlightPassengerModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = 3917248110920564857L;
	/**
	 * Every field defaults to an empty string, so getters return "" until a setter runs.
	 */
	private String passengerName = "";
	private String passportCardName = "";
	private String passportCardNo = "";
	private String InsuranceNo = "";
	private String InsuranceAmount = "";
	
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public String getPassportCardName() {
		return passportCardName;
	}
	public void setPassportCardName(String passportCardName) {
		this.passportCardName = passportCardName;
	}
	public String getPassportCardNo() {
		return passportCardNo;
	}
	public void setPassportCardNo(String passportCardNo) {
		this.passportCardNo = passportCardNo;
	}
	public String getInsuranceNo() {
		return InsuranceNo;
	}
	public void setInsuranceNo(String insuranceNo) {
		InsuranceNo = insuranceNo;
	}
	public String getInsuranceAmount() {
		return InsuranceAmount;
	}
	public void setInsuranceAmount(String insuranceAmount) {
		InsuranceAmount = insuranceAmount;
	}
	 /**
	  * If the superclass refuses cloning, the exception is logged and null is returned to the
	  * caller.
	  */
	 public FlightPassengerModel clone(){
		 FlightPassengerModel cloneModel = null;
			try {
				cloneModel = (FlightPassengerModel)super.clone();
			} catch (CloneNotSupportedException e) {
				LogUtil.d("Exception", e);
			}
			
			return cloneModel;
		}
}
