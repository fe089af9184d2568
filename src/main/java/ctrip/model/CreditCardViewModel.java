/*
 * Mutable settings for a card payment: account type, settlement type, order total, card validity,
 * latest cancel time, and flags for guarantee, new card and travel card use. It has only getters
 * and setters, and nothing ties type to the four constants.
 */
package ctrip.model;

import ctrip.business.util.DateUtil;

public class CreditCardViewModel {

	// Account type
	// 8193-Flight order payment ; 8194-Hotel order payment ; 8195-Travel order payment ; 8196-Train order payment
	public static final int FLIGHT_ORDER_PAYMENT = 8193;
	public static final int HOTEL_ORDER_PAYMENT = 8194;
	public static final int TRAVEL_ORDER_PAYMENT = 8195;
	public static final int TRAIN_ORDER_PAYMENT = 8196;

	// 结算类型
	private int type = 8193;

	// 大写的 结算类型
	private String balanceType = "PP";

	// 订单总价
	private String totalPrice = "0";

	// 效期
	private String validity = "";

	// 最晚取消时间
	private String cancelTime = DateUtil.getCurrentTime();

	// 是否是担保信用卡
	private boolean guarentee = false;

	// 是否用为新卡
	private boolean isNewCard = false;

	// 是否使用了商旅惠卡
	private boolean useTravelTicket = false;

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public int getType() {
		return type;
	}

	/**
	 * The default is 8193, the same value as FLIGHT_ORDER_PAYMENT; any int is accepted without a
	 * check.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getBalanceType() {
		return balanceType;
	}

	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	/**
	 * The price is kept as text with a default of "0", so callers parse it themselves.
	 */
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public boolean isGuarentee() {
		return guarentee;
	}

	public void setGuarentee(boolean guarentee) {
		this.guarentee = guarentee;
	}
	

	public boolean isNewCard() {
		return isNewCard;
	}

	public void setNewCard(boolean isNewCard) {
		this.isNewCard = isNewCard;
	}

	public boolean isUseTravelTicket() {
		return useTravelTicket;
	}

	public void setUseTravelTicket(boolean useTravelTicket) {
		this.useTravelTicket = useTravelTicket;
	}

	/**
	 * 获取 最迟取消时间
	 */
	public String getCancelTime() {
		// The default comes from DateUtil.getCurrentTime() when the object is created, not when
		// this getter runs, so the value stays fixed until setCancelTime replaces it.
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}
}
