/*
 * Builds a request that carries a user's uid, departure and return flight remarks, an urgency flag
 * and two usage fields, and sends itself through the inherited request service under business ID
 * 501. All six fields start as empty strings. clean() sets every one of them back to empty, so a
 * reused instance carries nothing over from an earlier call.
 */
package ctrip.business.other;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

public class CreditCardListRequest extends CtripRequestBean
{

	private static final long serialVersionUID = 3804847385373277745L;

	private String uid = "";

	private String departureFltRemark = "";

	private String returnFltRemark = "";

	private String isUrgency = "";

	private String forUse = "";

	private String useType = "";

	public String getUid()
	{
		return uid;
	}

	public void setUid(String Uid)
	{
		this.uid = Uid;
	}

	public String getDepartureFltRemark()
	{
		return departureFltRemark;
	}

	public void setDepartureFltRemark(String departureFltRemark)
	{
		this.departureFltRemark = departureFltRemark;
	}

	public String getReturnFltRemark()
	{
		return returnFltRemark;
	}

	public void setReturnFltRemark(String returnFltRemark)
	{
		this.returnFltRemark = returnFltRemark;
	}

	public String getIsUrgency()
	{
		return isUrgency;
	}

	public void setIsUrgency(String isUrgency)
	{
		this.isUrgency = isUrgency;
	}

	public String getForUse()
	{
		return forUse;
	}

	public void setForUse(String forUse)
	{
		this.forUse = forUse;
	}

	public String getUseType()
	{
		return useType;
	}

	public void setUseType(String useType)
	{
		this.useType = useType;
	}

	public CreditCardListRequest()
	{
	}

	@Override
	public void clean()
	{
		uid = "";
		departureFltRemark = "";
		returnFltRemark = "";
		isUrgency = "";
		forUse = "";
		useType = "";
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest()
	{
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		// Business ID 501 picks the service this bean goes to; the card pay request in this
		// package uses 500.
		requestEntity.setBusinessID(501);
		requestEntity.setRequestBean(this);
		// The cast to T is unchecked, so a caller that assigns the result to the wrong response
		// type gets a ClassCastException where it uses the value, not here.
		return (T) sendService(requestEntity);
	}
}
