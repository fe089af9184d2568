/*
 * Serializable, read-only summary of one passenger's ticket, created only through
 * fromTrainOrderItem. That method copies the order item's fields and takes the card number from
 * the caller. There are no setters, so a changed seat needs a new instance.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 订单中一位乘客的席位信息，由订单页面解析出的 TrainOrderItemInfo 转换而来
 */
public class SimpleTrainPassengerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String cardType;
	private String cardNo;
	private String seatType;
	private String coachNo;
	private String seatNo;
	private String price;
	private String payState;

	/**
	 * 订单页面不给证件号码，由 cardNo 代替
	 */
	public static SimpleTrainPassengerInfo fromTrainOrderItem(TrainOrderItemInfo item, String cardNo) {
		// Uses the implicit no-argument constructor and sets the private fields directly; a null
		// item throws NullPointerException here.
		SimpleTrainPassengerInfo info = new SimpleTrainPassengerInfo();
		info.name = item.getPassengerName();
		info.cardType = item.getCardType();
		info.cardNo = cardNo;
		info.seatType = item.getSeatsType();
		info.coachNo = item.getCoachNo();
		info.seatNo = item.getSeatsNo();
		info.price = item.getTicketPrice();
		info.payState = item.getPayState();
		return info;
	}

	public String getName() {
		return name;
	}

	public String getCardType() {
		return cardType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getSeatType() {
		return seatType;
	}

	public String getCoachNo() {
		return coachNo;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public String getPrice() {
		return price;
	}

	public String getPayState() {
		return payState;
	}
}
