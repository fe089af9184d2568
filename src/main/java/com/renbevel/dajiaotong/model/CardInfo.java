/*
 * Display record for a membership card: an int resource id, the card number, a detail string and
 * three voucher counters.
 */
package com.renbevel.dajiaotong.model;

public class CardInfo {

	/**
	 * resId and cardNo have package access, so classes in this package can read them without the
	 * getters.
	 */
	int resId;
	String cardNo;
	private String detail;
	private int total;
	private int updateMarch;
	private int updateFlight;
	public CardInfo() {

	}
	/**
	 * Leaves total, updateMarch and updateFlight at their default of 0.
	 */
	public CardInfo(int resId, String cardNo,String detail) {
		this.resId = resId;
		this.cardNo = cardNo;
		setDetail(detail);
	}
	/**
	 * Routes the last four values through their setters, which only assign, so the result matches
	 * setting each field directly.
	 */
	public CardInfo(int resId, String cardNo,String detail,int total,int updateMarch,int updateFlight ) {
		this.resId = resId;
		this.cardNo = cardNo;
		setDetail(detail);
		setTotal(total);
		setUpdateMarch(updateMarch);
		setUpdateFlight(updateFlight);
	}
	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	//会员卡细节
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getDetail() {
		return detail;
	}
	
	//金卡快餐礼券可兑个数
	public void setTotal(int total) {
		this.total = total;
	}
	public int getTotal() {
		return total;
	}
	
	//金卡快餐礼券本月更新个数
	public void setUpdateMarch(int updateMarch) {
		this.updateMarch = updateMarch;
	}
	public int getUpdateMarch() {
		return updateMarch;
	}
	
	//金卡快餐礼券飞行月更新个数
	public void setUpdateFlight(int updateFlight) {
		this.updateFlight = updateFlight;
	}
	public int getUpdateFlight() {
		return updateFlight;
	}
	
	
}
