/*
 * Carries the card info ID from an encrypted card payment call, an empty string until its setter
 * fills it in.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;

public class CreditCardPayInAESCryptResponse extends CtripResponseBean
{

	private static final long serialVersionUID = -2066943847419323009L;

	private String cardInfoID = "";

	public String getCardInfoID()
	{
		return cardInfoID;
	}

	public void setCardInfoID(String CardInfoID)
	{
		this.cardInfoID = CardInfoID;
	}

	public CreditCardPayInAESCryptResponse()
	{

	}

}
