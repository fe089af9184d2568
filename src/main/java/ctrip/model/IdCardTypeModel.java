/*
 * Holds one ID card type's name and code. No setters exist, so only the constructor sets them, and
 * it overwrites the empty-string defaults even with null.
 */
package ctrip.model;

/**
 * 证件类型：名称和证件编号，如 ("身份证", "1")
 */
public class IdCardTypeModel {

	private String cardName = "";
	private String cardNo = "";

	public IdCardTypeModel(String cardName, String cardNo) {
		this.cardName = cardName;
		this.cardNo = cardNo;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardNo() {
		return cardNo;
	}
}
