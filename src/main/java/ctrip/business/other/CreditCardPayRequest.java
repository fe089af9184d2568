/*
 * Sends plain card details for a payment under business ID 500: card name, type, number, verify
 * number, validity, holder, ID number with its ID type, a last-four code and uid. All ten fields
 * start as empty strings. clean() blanks every field, so one instance can be reused without the
 * previous card's data reaching the next request.
 */
package ctrip.business.other;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

public class CreditCardPayRequest extends CtripRequestBean
{

	private static final long serialVersionUID = 5873481550841355252L;

	private String creditCardName = "";

	private String creditCardType = "";

	/**
	 * Holds the card number as given; the AES request bean in this package carries an encrypted
	 * number instead.
	 */
	private String creditCardNo = "";

	private String verifyNo = "";

	private String validity = "";

	private String cardHolder = "";

	private String idCardNo = "";

	private String onlyLast4Code = "";

	private String uid = "";

	private String iDCardType = "";

	public String getCreditCardName()
	{
		return creditCardName;
	}

	public void setCreditCardName(String CreditCardName)
	{
		this.creditCardName = CreditCardName;
	}

	public String getCreditCardType()
	{
		return creditCardType;
	}

	public void setCreditCardType(String CreditCardType)
	{
		this.creditCardType = CreditCardType;
	}

	public String getCreditCardNo()
	{
		return creditCardNo;
	}

	public void setCreditCardNo(String CreditCardNo)
	{
		this.creditCardNo = CreditCardNo;
	}

	public String getVerifyNo()
	{
		return verifyNo;
	}

	public void setVerifyNo(String VerifyNo)
	{
		this.verifyNo = VerifyNo;
	}

	public String getValidity()
	{
		return validity;
	}

	public void setValidity(String Validity)
	{
		this.validity = Validity;
	}

	public String getCardHolder()
	{
		return cardHolder;
	}

	public void setCardHolder(String CardHolder)
	{
		this.cardHolder = CardHolder;
	}

	public String getIdCardNo()
	{
		return idCardNo;
	}

	public void setIdCardNo(String IdCardNo)
	{
		this.idCardNo = IdCardNo;
	}

	public String getOnlyLast4Code()
	{
		return onlyLast4Code;
	}

	public void setOnlyLast4Code(String OnlyLast4Code)
	{
		this.onlyLast4Code = OnlyLast4Code;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String Uid)
	{
		this.uid = Uid;
	}

	public String getIDCardType()
	{
		return iDCardType;
	}

	public void setIDCardType(String iDCardType)
	{
		this.iDCardType = iDCardType;
	}

	public CreditCardPayRequest()
	{
	}

	/**
	 * Covers all ten fields; any field added later must also be blanked here, or its value
	 * survives into the next use.
	 */
	@Override
	public void clean()
	{
		creditCardName = "";
		creditCardType = "";
		creditCardNo = "";
		verifyNo = "";
		validity = "";
		cardHolder = "";
		idCardNo = "";
		onlyLast4Code = "";
		uid = "";
		iDCardType = "";

	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest()
	{
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		// Business ID 500 routes this bean to its service; the card list request uses 501.
		requestEntity.setBusinessID(500);
		requestEntity.setRequestBean(this);
		// Unchecked cast: T is whatever type the caller assigns to, and a wrong type fails with
		// ClassCastException at that point.
		return (T) sendService(requestEntity);
	}

}
