/*
 * Describes one row of the flight order list: order ID, time, status, amount, description and
 * flight way, all strings that stay null until set. clone() copies the row through super.clone()
 * and is called once for each element when the list response is cloned.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

public class FlightOrderModel extends CtripNotSingletonBean
{

	private static final long serialVersionUID = -8147597879594205150L;

	private String orderID;

	private String orderTime;

	private String orderStatus;

	private String amount;

	private String orderDesc;

	private String flightWay;

	public String getOrderID()
	{
		return orderID;
	}

	public void setOrderID(String OrderID)
	{
		this.orderID = OrderID;
	}

	public String getOrderTime()
	{
		return orderTime;
	}

	public void setOrderTime(String OrderTime)
	{
		this.orderTime = OrderTime;
	}

	public String getOrderStatus()
	{
		return orderStatus;
	}

	public void setOrderStatus(String OrderStatus)
	{
		this.orderStatus = OrderStatus;
	}

	public String getAmount()
	{
		return amount;
	}

	public void setAmount(String Amount)
	{
		this.amount = Amount;
	}

	public String getOrderDesc()
	{
		return orderDesc;
	}

	public void setOrderDesc(String OrderDesc)
	{
		this.orderDesc = OrderDesc;
	}

	public String getFlightWay()
	{
		return flightWay;
	}

	public void setFlightWay(String flightWay)
	{
		this.flightWay = flightWay;
	}

	public FlightOrderModel()
	{
	}

	@Override
	public FlightOrderModel clone()
	{
		FlightOrderModel cloneModel = null;
		try
		{
			cloneModel = (FlightOrderModel) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// On failure the exception is only logged and null is returned;
			// FlightOrderListResponse.clone() adds that return value unchecked, so the cloned list
			// would then hold a null entry.
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}

}
