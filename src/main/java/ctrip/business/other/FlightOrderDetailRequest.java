/*
 * Request bean for one ticket order's detail. The uid, orderID and serviceVersion are set, and
 * then excuteRequest sends the bean.
 */
package ctrip.business.other;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

// 机票订单明细请求bean类
public class FlightOrderDetailRequest extends CtripRequestBean
{

	private static final long serialVersionUID = -1752087312245813306L;

	private String uid = "";

	private String orderID = "";

	private String serviceVersion = "";

	public String getUid()
	{
		return uid;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public String getOrderID()
	{
		return orderID;
	}

	public void setOrderID(String OrderID)
	{
		this.orderID = OrderID;
	}

	public String getServiceVersion()
	{
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion)
	{
		this.serviceVersion = serviceVersion;
	}

	@Override
	public void clean()
	{
		// All three fields go back to "" before the parent's clean runs, so the bean can be reused
		// for another order.
		uid = "";
		orderID = "";
		serviceVersion = "";
		super.clean();
	}

	/**
	 * Sends under business ID 401.
	 */
	@Override
	public <T extends CtripResponseBean> T excuteRequest()
	{
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(401);
		requestEntity.setRequestBean(this);
		// The cast to T is unchecked. A caller that expects the wrong response type fails only
		// where it uses the result.
		return (T) sendService(requestEntity);
	}
}
