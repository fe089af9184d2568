/*
 * Carries one insurance line of a flight booking as plain strings: insurance type, passenger name,
 * product ID, quantity, fee and type ID. Every field starts as an empty string, clean resets all
 * six back to empty, and clone returns a field-for-field copy.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

public class FlightInsuranceInfoModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = 4329939919626041394L;

	/**
	 * Fields default to empty strings rather than null, so callers can read them without null
	 * checks unless a setter stores null.
	 */
	private String flightInsuranceType = "";
	private String passengerName = "";
	private String insuranceProductID = "";
	private String insuranceQuantity = "";
	private String insuranceFee = "";
	private String typeId = "";

	/**
	 * Reads the same field as getFlightInsuranceType further down; both getters return
	 * flightInsuranceType.
	 */
	public String getFightInsuranceType() {
		return flightInsuranceType;
	}
	public void setFlightInsuranceType(String flightInsuranceType) {
		this.flightInsuranceType = flightInsuranceType;
	}

	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}


	public String getInsuranceProductID() {
		return insuranceProductID;
	}
	public void setInsuranceProductID(String insuranceProductID) {
		this.insuranceProductID = insuranceProductID;
	}

	public String getInsuranceQuantity() {
		return insuranceQuantity;
	}
	public void setInsuranceQuantity(String insuranceQuantity) {
		this.insuranceQuantity = insuranceQuantity;
	}

	public String getInsuranceFee() {
		return insuranceFee;
	}
	public void setInsuranceFee(String insuranceFee) {
		this.insuranceFee = insuranceFee;
	}
	
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	
	public String getFlightInsuranceType() {
		return flightInsuranceType;
	}


	public void clean()
	{
		flightInsuranceType = "";
		passengerName = "";
		insuranceProductID = "";
		insuranceQuantity = "";
		insuranceFee = "";
		typeId = "";
	} 	
	
	/**
	 * A shallow copy is enough here because every field is an immutable String. If the superclass
	 * refuses cloning, the exception is logged and null is returned.
	 */
	public FlightInsuranceInfoModel clone(){
		FlightInsuranceInfoModel cloneModel = null;
		try {
			cloneModel = (FlightInsuranceInfoModel)super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		
		return cloneModel;
	}
}
