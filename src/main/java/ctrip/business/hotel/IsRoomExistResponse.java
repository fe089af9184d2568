/*
 * Holds a return code, listed, selling and average price values and gift details, all kept as
 * unparsed strings that start empty. clean() resets the six fields, and toString() prints them as
 * one labelled line.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;

public class IsRoomExistResponse extends CtripResponseBean {
	private static final long serialVersionUID = 1976595261080259755L;
	private String retCode = ""; // 返回码
	private String listPrice = ""; // 挂牌价
	private String currentyPrice = ""; // 卖价
	private String avgPrice = ""; // 每日均价
	private String giftType = ""; // 赠送类型
	private String giftTotalCount = ""; // 赠送总数

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetCode() {
		return retCode;
	}

	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public String getListPrice() {
		return listPrice;
	}

	public void setCurrentyPrice(String currentyPrice) {
		this.currentyPrice = currentyPrice;
	}

	public String getCurrentyPrice() {
		return currentyPrice;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public String getGiftType() {
		return giftType;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public String getGiftTotalCount() {
		return giftTotalCount;
	}

	public void setGiftTotalCount(String giftTotalCount) {
		this.giftTotalCount = giftTotalCount;
	}

	/**
	 * Restores all six fields to "", the same value they get at construction, so a reused instance
	 * shows no values from an earlier response.
	 */
	@Override
	public void clean() {
		retCode = "";
		listPrice = "";
		currentyPrice = "";
		avgPrice = "";
		giftType = "";
		giftTotalCount = "";
	}

	/**
	 * Each label is followed directly by its value with no separator. The GiftTotalCount label has
	 * no colon, so gift type "A" with a count of "2" ends as "GiftType:AGiftTotalCount2" before
	 * the closing "\n\r".
	 */
	@Override
	public String toString() {
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("IsRoomExistResponse -->>");
		responseMessage.append("\n\r");
		responseMessage.append("RetCode:");
		responseMessage.append(retCode);
		responseMessage.append("ListPrice:");
		responseMessage.append(listPrice);
		responseMessage.append("CurrentyPrice:");
		responseMessage.append(currentyPrice);
		responseMessage.append("AvgPrice:");
		responseMessage.append(avgPrice);
		responseMessage.append("GiftType:");
		responseMessage.append(giftType);
		responseMessage.append("GiftTotalCount");
		responseMessage.append(giftTotalCount);
		responseMessage.append("\n\r");
		return new String(responseMessage);
	}
}
