/*
 * Describes one credit card entry: type, name, a used flag and a verify field, all strings that
 * stay null until set. toString prints all four fields, and clone() copies the entry through
 * super.clone().
 */
package ctrip.business.other;

import ctrip.business.bean.CtripNotSingletonBean;

public class CreditCardModel extends CtripNotSingletonBean
{

	private static final long serialVersionUID = -7544661690583065754L;

	private String creditCardType;

	private String creditCardName;

	private String hasBeenUsed;

	private String bVerify;

	@Override
	public String toString()
	{
		// Unset fields show up as the text "null", because string concatenation converts null
		// references that way.
		return "CreditCardModel [creditCardType=" + creditCardType + ", creditCardName=" + creditCardName + ", hasBeenUsed=" + hasBeenUsed + ", bVerify=" + bVerify
				+ "]";
	}

	public String getCreditCardType()
	{
		return creditCardType;
	}

	public void setCreditCardType(String CreditCardType)
	{
		this.creditCardType = CreditCardType;
	}

	public String getCreditCardName()
	{
		return creditCardName;
	}

	public void setCreditCardName(String CreditCardName)
	{
		this.creditCardName = CreditCardName;
	}

	public String getHasBeenUsed()
	{
		return hasBeenUsed;
	}

	public void setHasBeenUsed(String HasBeenUsed)
	{
		this.hasBeenUsed = HasBeenUsed;
	}

	public String getBVerify()
	{
		return bVerify;
	}

	public void setBVerify(String BVerify)
	{
		this.bVerify = BVerify;
	}

	public CreditCardModel()
	{

	}

	@Override
	public CreditCardModel clone()
	{
		CreditCardModel cloneModel = null;
		try
		{
			// Any exception from super.clone() is swallowed without logging, so the method then
			// returns null and callers must check for it.
			cloneModel = (CreditCardModel) super.clone();
		}
		catch(Exception e)
		{
		}
		return cloneModel;
	}
}
