/*
 * Holds the list of flights returned by a flight inquiry, on top of the base response bean. clean
 * empties that list, and clone produces a copy whose list holds a clone of each flight.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/**
 *  机票查询回应实体
 */ 
public class FlightInquireResponse extends CtripResponseBean implements Cloneable {
	private static final long serialVersionUID = 679457003060535792L;
	private ArrayList<FlightModel> itemList = new ArrayList<FlightModel>();
	
	public ArrayList<FlightModel> getItemList() {
		return itemList;
	}
	
	public void setItemList(ArrayList<FlightModel> itemList) {
		this.itemList = itemList;
	}
	
	@Override
	public void clean() {
		// Empties the existing list in place, so a list obtained earlier from getItemList is
		// emptied too.
		itemList.clear();
	}
	
	 /**
	  * The copy gets the same business handle bean but a new list of per-flight clones, so editing
	  * one side leaves the other intact. On CloneNotSupportedException the exception is logged and
	  * null is returned.
	  */
	 public FlightInquireResponse clone(){
		 FlightInquireResponse obj = null;
		try {
			obj = (FlightInquireResponse)super.clone();
			obj.setBusinessHandleBean(this.getBusinessHandleBean());
			ArrayList<FlightModel> itemListClone = new ArrayList<FlightModel>();
			for (int i = 0 ; i < itemList.size() ;i++ )
			{
				itemListClone.add(itemList.get(i).clone());
			}
			obj.setItemList(itemListClone);
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return obj;
	}	 
};
