/*
 * Asks for the details of one hotel order, identified by order ID and a service version, and sends
 * itself under business ID 403. equals() compares the order ID only, and clone() returns a copy
 * made by super.clone(), or null after a logged failure.
 */
package ctrip.business.other;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

// \u83B7\u53D6\u9152\u5E97\u8BA2\u5355\u8BE6\u60C5\u8BF7\u6C42 \u7C7B
public class GetHotelOrderDetailRequest extends CtripRequestBean implements Cloneable
{

	private static final long serialVersionUID = -7266065410688821742L;

	private String orderID = "";

	public String getOrderID()
	{
		return orderID;
	}

	public void setOrderID(String OrderID)
	{
		this.orderID = OrderID;
	}

	private String serviceVersion = "";

	public String getServiceVersion()
	{
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion)
	{
		this.serviceVersion = serviceVersion;
	}

	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public GetHotelOrderDetailRequest()
	{

	}

	@Override
	public GetHotelOrderDetailRequest clone()
	{
		GetHotelOrderDetailRequest request = null;
		try
		{
			request = (GetHotelOrderDetailRequest) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			LogUtil.d("Exception", e);
		}
		return request;
	}

	/**
	 * Only the order ID decides equality: a request with ID "A" and version "1" equals one with ID
	 * "A" and version "2".
	 */
	@Override
	public boolean equals(Object object)
	{
		boolean isEqual = false;
		if (object != null && object instanceof GetHotelOrderDetailRequest)
		{
			GetHotelOrderDetailRequest hotelOrderDetailRequest = (GetHotelOrderDetailRequest) object;
			// The argument's getOrderID() is called first, so a null ID on the other request
			// throws NullPointerException, while a null ID on this side just yields false.
			if (hotelOrderDetailRequest.getOrderID().equals(getOrderID()))
			{
				isEqual = true;
			}

		}
		return isEqual;
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest()
	{
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		// Business ID 403 selects the service this request is sent to.
		requestEntity.setBusinessID(403);
		requestEntity.setRequestBean(this);
		return (T) sendService(requestEntity);
	}
}
