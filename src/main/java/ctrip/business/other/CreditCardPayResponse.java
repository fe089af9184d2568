/*
 * Returns the card info ID from a card payment call along with an error message. Both start as
 * empty strings and stay empty unless the response fills them in.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;

public class CreditCardPayResponse extends CtripResponseBean
{

	private static final long serialVersionUID = -3007945024781442828L;

	private String cardInfoID = "";

	private String errorMessage = "";

	public String getCardInfoID()
	{
		return cardInfoID;
	}

	public void setCardInfoID(String CardInfoID)
	{
		this.cardInfoID = CardInfoID;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public CreditCardPayResponse()
	{

	}
}
