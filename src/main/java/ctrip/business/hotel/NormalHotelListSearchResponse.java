/*
 * Holds one page of plain hotel-list search results: an ID string, two count strings and a list of
 * NormalHotelModel rows. clean() empties only that list. clone() builds a copy whose list holds
 * clones of each row, so changing rows in the copy leaves the original's rows alone.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一般酒店列表查询响应
 */
public class NormalHotelListSearchResponse extends CtripResponseBean implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;
	
	/* 酒店销售实体ID */
	private String hotelInfoId;
	/* 酒店总数	*/
	private String totalHotelCount;
	/* 返回数据的总页数 */
	private String totalPage;
	
	/** 
	 * 	酒店列表
	 */
	private ArrayList<NormalHotelModel> itemList = new ArrayList<NormalHotelModel>(75);

	public String getHotelInfoId() {
		return hotelInfoId;
	}

	public void setHotelInfoId(String hotelInfoId) {
		this.hotelInfoId = hotelInfoId;
	}

	public String getTotalHotelCount() {
		return totalHotelCount;
	}

	public void setTotalHotelCount(String totalHotelCount) {
		this.totalHotelCount = totalHotelCount;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public ArrayList<NormalHotelModel> getItemList() {
		return itemList;
	}

	/**
	 * Keeps the caller's list object itself, so a later clean() empties that same list; passing
	 * null makes clean() and clone() throw NullPointerException.
	 */
	public void setItemList(ArrayList<NormalHotelModel> hotels) {
		itemList = hotels;
	}

	/** 
	 *	清除数据
	 */
	@Override
	public void clean() {
		// hotelInfoId, totalHotelCount and totalPage keep their values; only the rows are removed.
		itemList.clear();
	}
	
	/** 
	 *	深度复制
	 */
	@Override
	public NormalHotelListSearchResponse clone() {
		NormalHotelListSearchResponse cloneObject = null;

		try {
			cloneObject = (NormalHotelListSearchResponse) super.clone();
			
			//	深度复制
			cloneObject.setBusinessHandleBean(getBusinessHandleBean());
			
			ArrayList<NormalHotelModel> cloneList = new ArrayList<NormalHotelModel>();
			for(int i=0;i<itemList.size();i++) {
				// A null row throws NullPointerException, which the catch below does not handle; a
				// row whose own clone() returned null is added as null.
				cloneList.add(itemList.get(i).clone());
			}
			cloneObject.setItemList(cloneList);
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		// Null if super.clone() threw CloneNotSupportedException, so callers must check before
		// use.
		return cloneObject;
	}
	
}
