/*
 * Carries a card payment request in which the card number arrives already encrypted, together with
 * card name, type, verify number, validity, holder, ID number, a last-four code and uid. All nine
 * fields start as empty strings and change only through their setters. excuteRequest() here builds
 * no request entity and contacts no service.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

public class CreditCardPayInAESCryptRequest extends CtripRequestBean
{

	private static final long serialVersionUID = 1740955077905756801L;

	private String creditCardName = "";

	private String creditCardType = "";

	/**
	 * Nothing in this class encrypts or decrypts this value, so callers must store the text
	 * already encrypted.
	 */
	private String encryptedCreditCardNo = "";

	private String verifyNo = "";

	private String validity = "";

	private String cardHolder = "";

	private String idCardNo = "";

	private String onlyLast4Code = "";

	private String uid = "";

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

	public String getEncryptedCreditCardNo()
	{
		return encryptedCreditCardNo;
	}

	public void setEncryptedCreditCardNo(String EncryptedCreditCardNo)
	{
		this.encryptedCreditCardNo = EncryptedCreditCardNo;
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

	public CreditCardPayInAESCryptRequest()
	{
	}

	/**
	 * Returns null for every T, so code calling this must handle a null result.
	 */
	@Override
	public <T extends CtripResponseBean> T excuteRequest()
	{
		return null;
	}

}
