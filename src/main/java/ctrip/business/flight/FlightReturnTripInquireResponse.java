/*
 * Holds the list of flights returned by the inquiry, in the same form as FlightInquireResponse.
 * clean empties the list in place, and clone builds a copy whose list holds a clone of each
 * FlightModel.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

/**
 * 往返原始数据
 *
 */
public class FlightReturnTripInquireResponse extends CtripResponseBean implements Cloneable {

	private static final long serialVersionUID = 6337901305824332363L;
	private ArrayList<FlightModel> itemList = new ArrayList<FlightModel>();

	public ArrayList<FlightModel> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<FlightModel> itemList) {
		this.itemList = itemList;
	}

	public void clean() {
		itemList.clear();
	}

	/**
	 * The copy shares the business handle bean but owns a new list of per-flight clones. On
	 * CloneNotSupportedException the exception is logged and null is returned.
	 */
	public FlightReturnTripInquireResponse clone() {
		FlightReturnTripInquireResponse obj = null;
		try {
			obj = (FlightReturnTripInquireResponse) super.clone();
			obj.setBusinessHandleBean(this.getBusinessHandleBean());
			ArrayList<FlightModel> itemListClone = new ArrayList<FlightModel>();
			for (int i = 0; i < itemList.size(); i++) {
				itemListClone.add(itemList.get(i).clone());
			}
			obj.setItemList(itemListClone);
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return obj;
	}
};
