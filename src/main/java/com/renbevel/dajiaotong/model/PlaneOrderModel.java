/*
 * Holds one plane ticket order: an id, a state, contact details, a list of passengers, the booked
 * ticket, a total price kept as text, and an endorse rule. Callers fill it through the setters and
 * read it back through the getters, with no checks or derived values between them. The passenger
 * list and ticket are separate model objects, and both implement Serializable, so the whole order
 * can be serialized.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaneOrderModel implements Serializable {
	
	private String orderId;
	private  String state;
	private String contactName;
	private String contactNum;
	private String endorseRule;
	/**
	 * Starts as an empty list, so callers can add passengers before any setter runs;
	 * setPassengerList replaces it with the caller's own list object, not a copy.
	 */
	private List<PlanePassengerModel> passengerList = new ArrayList<>();
	
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactNum() {
		return contactNum;
	}
	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}
	public List<PlanePassengerModel> getPassengerList() {
		return passengerList;
	}
	public void setPassengerList(List<PlanePassengerModel> passengerList) {
		this.passengerList = passengerList;
	}
	public PlaneTicket getPlaneTicket() {
		return planeTicket;
	}
	public void setPlaneTicket(PlaneTicket planeTicket) {
		this.planeTicket = planeTicket;
	}
	/**
	 * Stays null until setPlaneTicket is called; nothing here builds a ticket.
	 */
	private PlaneTicket planeTicket;
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	/**
	 * Kept as a String, so no price arithmetic or formatting happens in this class.
	 */
	private String totalPrice;
	public String getEndorseRule() {
		// always returns the fixed rule text, not the stored field
		return "机票退改签包括两种：更改和签转。车票上的防伪条码将变成二维码。"
				+ "更改又称改期，指客人的行程不变，承运的航空公司不变的情况下的更改。"
				+ "更改分为两种：同等舱位更改和升舱。同等舱位更改是指所更改的航班的航空公司和舱位都相同；"
				+ "升舱是指所更改的航空公司相同，但所改的舱位折扣高于原订舱位的折扣。";
		
	}
	public void setEndorseRule(String endorseRule) {
		this.endorseRule = endorseRule;
	}

}
