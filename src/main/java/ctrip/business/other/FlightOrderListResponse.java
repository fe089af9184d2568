/*
 * Holds the list of flight orders returned for a list request. clone() passes the handle bean on
 * to the copy and gives it a new list filled with a clone of each order. clean() writes a debug
 * log line and then swaps in a fresh list.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

// \u673A\u7968\u6E05\u5355\u54CD\u5E94bean\u7C7B
public class FlightOrderListResponse extends CtripResponseBean implements Cloneable
{

	private static final long serialVersionUID = -3427308389976897144L;

	/**
	 * Capacity 75 only presizes the backing array; more orders than that still fit.
	 */
	private ArrayList<FlightOrderModel> itemList = new ArrayList<FlightOrderModel>(75);

	public ArrayList<FlightOrderModel> getItemList()
	{
		return itemList;
	}

	public void setItemList(ArrayList<FlightOrderModel> flightOrders)
	{
		this.itemList = flightOrders;
	}

	public FlightOrderListResponse()
	{
	}

	@Override
	public FlightOrderListResponse clone()
	{
		FlightOrderListResponse cloneObject = null;
		try
		{
			cloneObject = (FlightOrderListResponse) super.clone();
			cloneObject.setBusinessHandleBean(getBusinessHandleBean());

			ArrayList<FlightOrderModel> cloneList = new ArrayList<FlightOrderModel>();
			for (int i = 0; i < itemList.size(); i++)
			{
				// Each FlightOrderModel.clone() result is added as returned, so an element whose
				// clone failed turns up as null in the new list.
				cloneList.add(itemList.get(i).clone());
			}
			cloneObject.setItemList(cloneList);
		}
		catch (CloneNotSupportedException e)
		{
			LogUtil.d("Exception", e);
		}
		return cloneObject;
	}

	@Override
	public void clean()
	{
		LogUtil.d("--->clear flight order list");
		// A new list replaces the old one instead of clearing it, so a list obtained earlier from
		// getItemList keeps its orders.
		itemList = new ArrayList<FlightOrderModel>(75);
	}

}
