/*
 * Holds one page of a distance-based hotel search result: the total hotel count and total page
 * count as strings, plus a list of LocationHotelModel entries. clean empties the bean so it can be
 * reused, and clone builds a copy whose list is a new ArrayList filled with each entry's own
 * clone().
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.util.ArrayList;

public class DistanceHotelListSearchResponse extends CtripResponseBean implements Cloneable {

	private static final long serialVersionUID = 6655546844880244594L;
	private String totalHotelCount = "";
	private String totalPage = "";

	/**
	 * The capacity of 75 only presizes the backing array; the list can still grow past it.
	 */
	private ArrayList<LocationHotelModel> itemList = new ArrayList<LocationHotelModel>(75);

	/**
	 * @return the totalHotelCount
	 */
	public String getTotalHotelCount() {
		return totalHotelCount;
	}

	/**
	 * @param totalHotelCount the totalHotelCount to set
	 */
	public void setTotalHotelCount(String totalHotelCount) {
		this.totalHotelCount = totalHotelCount;
	}

	/**
	 * @return the totalPage
	 */
	public String getTotalPage() {
		return totalPage;
	}

	/**
	 * @param totalPage the totalPage to set
	 */
	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	/**
	 * @return the itemList
	 */
	public ArrayList<LocationHotelModel> getItemList() {
		return itemList;
	}

	/**
	 * @param itemList the itemList to set
	 */
	public void setItemList(ArrayList<LocationHotelModel> itemList) {
		this.itemList = itemList;
	}

	@Override
	public void clean() {
		totalHotelCount = "";
		totalPage = "";
		// The list is cleared in place, so a list handed in earlier through setItemList is emptied
		// for its caller as well.
		itemList.clear();
	}

	@Override
	public DistanceHotelListSearchResponse clone() {
		DistanceHotelListSearchResponse cloneModel = null;
		try {
			cloneModel = (DistanceHotelListSearchResponse) super.clone();
			cloneModel.setBusinessHandleBean(getBusinessHandleBean());
			// super.clone copies the itemList reference, so without this new list, clean on the
			// copy would also empty the original's list.
			ArrayList<LocationHotelModel> cloneList = new ArrayList<LocationHotelModel>();
			for (int i = 0; i < itemList.size(); i++) {
				cloneList.add(itemList.get(i).clone());
			}
			cloneModel.setItemList(cloneList);
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		// If super.clone throws, the exception is only logged and null is returned.
		return cloneModel;
	}

}
