/*
 * Serializable contact and trip record for one passenger. It holds name, mobile, passenger type,
 * flight number and dates as strings, plus an int id.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class ContactorInfo implements Serializable{

	/**
	 * A fixed value keeps saved serialized forms readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 5656303288304765814L;
	
	public String name;
	public String mobile;
	public String typePassenger;
	public String flightNo;
	public String depDate;
	public String arrDate;
	private int _id;

	/**
	 * Joins the fields with '/' in the order mobile, name, type, flight, departure, arrival. A
	 * null field prints as "null".
	 */
	public String toString() {
		return mobile + '/' + name + '/' + typePassenger + '/' + flightNo + '/'+ depDate+'/'+arrDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTypePassenger() {
		return typePassenger;
	}

	public void setTypePassenger(String typePassenger) {
		this.typePassenger = typePassenger;
	}

	public ContactorInfo() {

	}

	/**
	 * The type argument is stored in typePassenger, and _id stays 0.
	 */
	public ContactorInfo(String name, String mobile, String type, String flightNo, String depDate, String arrDate) {
		super();		
		this.name = name;
		this.mobile = mobile;
		this.typePassenger = type;
		this.flightNo = flightNo;
		this.depDate = depDate;
		this.arrDate = arrDate;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}

	public String getDepDate() {
		return depDate;
	}

	public void setArrDate(String arrDate) {
		this.arrDate = arrDate;
	}

	public String getArrDate() {
		return arrDate;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	/**
	 * Widens the int _id to long; the stored value itself is still limited to the int range.
	 */
	public long get_id() {
		return _id;
	}

}
