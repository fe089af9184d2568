/*
 * Requests a user's flight order list by uid and service version, sent under business ID 400.
 * clean() blanks both fields and then runs the base class reset. clone() returns a copy made by
 * super.clone(), or logs the failure and returns null if cloning is refused.
 */
package ctrip.business.other;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

// \u673A\u7968\u6E05\u5355\u8BF7\u6C42bean\u7C7B
public class FlightOrderListRequest extends CtripRequestBean implements Cloneable
{

	private static final long serialVersionUID = 3028190567002309712L;

	private String uid = "";

	private String serviceVersion = "";

	public String getServiceVersion()
	{
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion)
	{
		this.serviceVersion = serviceVersion;
	}

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public FlightOrderListRequest()
	{
	}

	@Override
	public FlightOrderListRequest clone()
	{
		FlightOrderListRequest cloneModel = null;
		try
		{
			// Both fields are strings, so the copy made by super.clone() can share them with this
			// object.
			cloneModel = (FlightOrderListRequest) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}

	@Override
	public void clean()
	{
		uid = "";
		serviceVersion = "";
		// Unlike the credit card requests in this package, this reset also runs the base class
		// clean() after the local fields are blanked.
		super.clean();
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest()
	{
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		// Business ID 400 selects the service that answers with the flight order list.
		requestEntity.setBusinessID(400);
		requestEntity.setRequestBean(this);
		return (T) sendService(requestEntity);
	}
}
