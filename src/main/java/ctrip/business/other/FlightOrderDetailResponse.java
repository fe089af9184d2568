/*
 * Holds the details of one flight order: order ID, time, status, amount, contact, delivery type,
 * fee, address and time, prepay type name and ticket number as strings, plus a list of order
 * detail items and a list of passengers. clean() blanks every string and installs new lists, so
 * lists already handed out by the getters keep their items. clone() copies the fields through
 * super.clone(), passes the handle bean on to the copy, and rebuilds both lists from per-element
 * clones, so the copy never shares a list instance with this object.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.flight.FlightPassengerModel;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

public class FlightOrderDetailResponse extends CtripResponseBean implements Cloneable
{

	private static final long serialVersionUID = 323106454381954060L;

	private String orderID = "";

	private String orderTime = "";

	private String orderStatus = "";

	private String orderAmount = "";

	private String contactName = "";

	private String contactMobile = "";

	private String deliveryType = "";

	private String deliveryFee = "";

	private String deliveryAddress = "";

	private String deliveryTime = "";

	private String prepayTypeName = "";

	private String ticketNo = "";
	
	/**
	 * Capacity 2 only presizes the backing array; the list still grows when more detail items are
	 * added.
	 */
	private ArrayList<FlightOrderDetailModel> flightOrderDetails = new ArrayList<FlightOrderDetailModel>(2);

	private ArrayList<FlightPassengerModel> flightPassengers = new ArrayList<FlightPassengerModel>();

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

	public String getOrderAmount()
	{
		return orderAmount;
	}
	
	public void setOrderAmount(String orderAmount)
	{
		this.orderAmount = orderAmount;
	}

	public String getContactName()
	{
		return contactName;
	}

	public void setContactName(String ContactName)
	{
		this.contactName = ContactName;
	}

	public String getContactMobile()
	{
		return contactMobile;
	}

	public void setContactMobile(String ContactMobile)
	{
		this.contactMobile = ContactMobile;
	}

	public String getDeliveryType()
	{
		return deliveryType;
	}
	
	public void setDeliveryType(String deliveryType)
	{
		this.deliveryType = deliveryType;
	}

	public String getDeliveryFee()
	{
		return deliveryFee;
	}
	
	public void setDeliveryFee(String deliveryFee)
	{
		this.deliveryFee = deliveryFee;
	}

	public String getDeliveryAddress()
	{
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress)
	{
		this.deliveryAddress = deliveryAddress;
	}

	public String getDeliveryTime()
	{
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime)
	{
		this.deliveryTime = deliveryTime;
	}

	public String getPrepayTypeName()
	{
		return prepayTypeName;
	}
	
	public void setPrepayTypeName(String prepayTypeName)
	{
		this.prepayTypeName = prepayTypeName;
	}
	
	public String getTicketNo()
	{
		return ticketNo;
	}
	
	public void setTicketNo(String ticketNo)
	{
		this.ticketNo = ticketNo;
	}
	
	/**
	 * getItemList returns the order detail list and getItemList1 the passenger list; both hand out
	 * the live lists, so changes a caller makes show up in this response.
	 */
	public ArrayList<FlightOrderDetailModel> getItemList()
	{
		return flightOrderDetails;
	}

	public void setItemList(ArrayList<FlightOrderDetailModel> FlightOrderDetails)
	{
		this.flightOrderDetails = FlightOrderDetails;
	}

	public ArrayList<FlightPassengerModel> getItemList1()
	{
		return flightPassengers;
	}

	public void setItemList1(ArrayList<FlightPassengerModel> FlightPassengers)
	{
		this.flightPassengers = FlightPassengers;
	}

	public FlightOrderDetailResponse()
	{
	}

	@Override
	public void clean()
	{
		this.orderID = "";
		this.orderTime = "";
		this.orderStatus = "";
		this.orderAmount = "";
		this.contactName = "";
		this.contactMobile = "";
		this.deliveryType = "";
		this.deliveryFee = "";
		this.deliveryAddress = "";
		this.deliveryTime = "";
		this.prepayTypeName = "";
		this.ticketNo = "";
		// Uses the same capacity as the field initializer, so a cleaned object matches a newly
		// built one.
		this.flightOrderDetails = new ArrayList<FlightOrderDetailModel>(2);
		this.flightPassengers = new ArrayList<FlightPassengerModel>();
	}

	@Override
	public FlightOrderDetailResponse clone()
	{
		FlightOrderDetailResponse cloneObject = null;
		try
		{
			cloneObject = (FlightOrderDetailResponse) super.clone();
			// Hands this response's handle bean to the copy through its setter, right after the
			// field copy.
			cloneObject.setBusinessHandleBean(getBusinessHandleBean());
			// Builds a new list of element clones and sets it on the copy, so adding or removing
			// items on one object never changes the other's detail list.
			ArrayList<FlightOrderDetailModel> cloneList = new ArrayList<FlightOrderDetailModel>();
			int i;
			for (i = 0; i < flightOrderDetails.size(); i++)
			{
				// A null element makes this call throw NullPointerException, which passes out of
				// the method because only CloneNotSupportedException is caught.
				cloneList.add(flightOrderDetails.get(i).clone());
			}
			cloneObject.setItemList(cloneList);
			// Repeats the same rebuild for passengers, reusing the index variable i declared
			// above.
			ArrayList<FlightPassengerModel> cloneList1 = new ArrayList<FlightPassengerModel>();
			for (i = 0; i < flightPassengers.size(); i++)
			{
				cloneList1.add(flightPassengers.get(i).clone());
			}
			cloneObject.setItemList1(cloneList1);
		}
		catch (CloneNotSupportedException e)
		{
			// The exception is only logged at debug level; if super.clone() threw, cloneObject is
			// still null and null is returned.
			LogUtil.d("Exception", e);
		}
		return cloneObject;
	}
}
