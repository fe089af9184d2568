/*
 * Holds the credit card list returned for a list request. getItemList and setItemList expose it.
 * clean() installs a new empty list instead of clearing the old one, so a list handed out earlier
 * keeps its cards.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;

import java.util.ArrayList;

public class CreditCardListResponse extends CtripResponseBean
{

	private static final long serialVersionUID = -7823801897960123937L;

	private ArrayList<CreditCardModel> creditCards = new ArrayList<CreditCardModel>();

	public ArrayList<CreditCardModel> getItemList()
	{
		return creditCards;
	}

	public void setItemList(ArrayList<CreditCardModel> creditCards)
	{
		this.creditCards = creditCards;
	}

	public CreditCardListResponse()
	{

	}

	@Override
	public void clean()
	{
		creditCards = new ArrayList<CreditCardModel>();
	}
}
