/*
 * Carries the detail of one hotel: a set of text fields that all start as empty strings, plus five
 * typed lists holding RoomDetailModel, PlaceModel, Pic360Model, RoomPicModel and WarningInfoModel
 * entries. Getters and setters hand the stored references straight through, so callers share the
 * lists with this object. clean() blanks every string and empties each list in place. clone()
 * copies the object through super.clone() and then gives the copy its own new lists, filled with
 * each element's clone() result.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelDetailResponse extends CtripResponseBean implements
		Cloneable, Serializable {

	private static final long serialVersionUID = 2163538346083916092L;

	private String customerPoint = ""; 
	private String hotelStar = ""; 
	private String hotelAddress = ""; 
	private String hotelTelephone = ""; 
	private String hotelBrief = ""; 
	private String hotelInfoId = ""; 
	private String hotelUrlList = ""; 
	private String hotelName = ""; 
	private String zoneName = ""; 
	private String star = ""; 
	private String starLicence = ""; 
	private String addBreakfast = ""; 
	private String hotelDesc = ""; 
	private String geoX = ""; 
	private String geoY = ""; 
	private String currency = ""; 
	private String currencyName = ""; 
	private String Service = ""; 
	private String Restaurant = ""; 
	private String FitnessRecreation = ""; 
	private String RoomFacilities = ""; 
	private String CreditCardType = ""; 
	private String openYear = ""; 
	private String fitmentYear = ""; 
	private String hotelFacilities = "";
	private String isCommonHotel = "";
	
	public String getCustomerPoint() {
		return customerPoint;
	}

	public void setCustomerPoint(String customerPoint) {
		this.customerPoint = customerPoint;
	}

	public String getHotelStar() {
		return hotelStar;
	}

	public void setHotelStar(String hotelStar) {
		this.hotelStar = hotelStar;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public String getHotelTelephone() {
		return hotelTelephone;
	}

	public void setHotelTelephone(String hotelTelephone) {
		this.hotelTelephone = hotelTelephone;
	}

	public String getHotelBrief() {
		return hotelBrief;
	}

	public void setHotelBrief(String hotelBrief) {
		this.hotelBrief = hotelBrief;
	}

	public String getHotelInfoId() {
		return hotelInfoId;
	}

	public void setHotelInfoId(String hotelInfoId) {
		this.hotelInfoId = hotelInfoId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStarLicence() {
		return starLicence;
	}

	public void setStarLicence(String starLicence) {
		this.starLicence = starLicence;
	}

	/**
	 * Room detail entries. The list starts empty rather than null, so clean() and clone() can call
	 * clear() and size() on it without checks.
	 */
	private ArrayList<RoomDetailModel> itemList = new ArrayList<RoomDetailModel>();

	public ArrayList<RoomDetailModel> getItemList() {
		return itemList;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes through the caller's reference
	 * show up here, and a later clean() empties the caller's list too. Passing null makes clean()
	 * and clone() throw, since both dereference the list.
	 */
	public void setItemList(ArrayList<RoomDetailModel> hotels) {
		itemList = hotels;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelUrlList() {
		return hotelUrlList;
	}

	public void setHotelUrlList(String hotelUrlList) {
		this.hotelUrlList = hotelUrlList;
	}

	public String getAddBreakfast() {
		return addBreakfast;
	}

	public void setAddBreakfast(String addBreakfast) {
		this.addBreakfast = addBreakfast;
	}

	public String getHotelDesc() {
		return hotelDesc;
	}

	public void setHotelDesc(String hotelDesc) {
		this.hotelDesc = hotelDesc;
	}

	public String getGeoX() {
		return geoX;
	}

	public void setGeoX(String geoX) {
		this.geoX = geoX;
	}

	public String getGeoY() {
		return geoY;
	}

	public void setGeoY(String geoY) {
		this.geoY = geoY;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getService() {
		return Service;
	}

	public void setService(String service) {
		Service = service;
	}

	public String getRestaurant() {
		return Restaurant;
	}

	public void setRestaurant(String restaurant) {
		Restaurant = restaurant;
	}

	public String getFitnessRecreation() {
		return FitnessRecreation;
	}

	public void setFitnessRecreation(String fitnessRecreation) {
		FitnessRecreation = fitnessRecreation;
	}

	public String getRoomFacilities() {
		return RoomFacilities;
	}

	public void setRoomFacilities(String roomFacilities) {
		RoomFacilities = roomFacilities;
	}

	public String getCreditCardType() {
		return CreditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		CreditCardType = creditCardType;
	}

	/**
	 * Like itemList, the lists itemList1 to itemList4 start empty, and their setters store the
	 * given reference as is. clean() and clone() treat all five lists the same way.
	 */
	private ArrayList<PlaceModel> itemList1 = new ArrayList<PlaceModel>();

	public ArrayList<PlaceModel> getItemList1() {
		return itemList1;
	}

	public void setItemList1(ArrayList<PlaceModel> itemList1) {
		this.itemList1 = itemList1;
	}

	private ArrayList<Pic360Model> itemList2 = new ArrayList<Pic360Model>();

	public ArrayList<Pic360Model> getItemList2() {
		return itemList2;
	}

	public void setItemList2(ArrayList<Pic360Model> itemList2) {
		this.itemList2 = itemList2;
	}

	private ArrayList<RoomPicModel> itemList3 = new ArrayList<RoomPicModel>();

	public ArrayList<RoomPicModel> getItemList3() {
		return itemList3;
	}

	public void setItemList3(ArrayList<RoomPicModel> itemList3) {
		this.itemList3 = itemList3;
	}

	private ArrayList<WarningInfoModel> itemList4 = new ArrayList<WarningInfoModel>();

	public ArrayList<WarningInfoModel> getItemList4() {
		return itemList4;
	}

	public void setItemList4(ArrayList<WarningInfoModel> itemList4) {
		this.itemList4 = itemList4;
	}

	public String getOpenYear() {
		return openYear;
	}

	public void setOpenYear(String openYear) {
		this.openYear = openYear;
	}

	public String getFitmentYear() {
		return fitmentYear;
	}

	public void setFitmentYear(String fitmentYear) {
		this.fitmentYear = fitmentYear;
	}

	public String getHotelFacilities() {
		return hotelFacilities;
	}

	public void setHotelFacilities(String hotelFacilities) {
		this.hotelFacilities = hotelFacilities;
	}

	public String getIsCommonHotel() {
		return isCommonHotel;
	}

	public void setIsCommonHotel(String isCommonHotel) {
		this.isCommonHotel = isCommonHotel;
	}

	/**
	 * Sets every string field back to "" and every list to empty, matching the field initializers.
	 * Lists are cleared in place rather than replaced, so anyone holding a list obtained from a
	 * getter sees it emptied.
	 */
	@Override
	public void clean() {
		customerPoint = ""; 
		hotelStar = ""; 
		hotelAddress = ""; 
		hotelTelephone= ""; 
		hotelBrief= ""; 
		hotelInfoId= ""; 
		hotelUrlList= ""; 
		hotelName= ""; 
		zoneName= ""; 
		star= ""; 
		starLicence= ""; 
		addBreakfast= ""; 
		hotelDesc= ""; 
		geoX= ""; 
		geoY= ""; 
		currency= ""; 
		currencyName= ""; 
		Service= ""; 
		Restaurant= ""; 
		FitnessRecreation= ""; 
		RoomFacilities= ""; 
		CreditCardType= ""; 
		openYear= ""; 
		fitmentYear= ""; 
		hotelFacilities= ""; 
		isCommonHotel= ""; 
		
		itemList.clear(); 
		itemList1.clear(); 
		itemList2.clear(); 
		itemList3.clear(); 
        itemList4.clear();
	}
	
	/**
	 * Returns a copy whose strings are shared, since they are immutable, and whose five lists are
	 * new ArrayList objects holding the clone() of each original element in the same order. For
	 * example, an original with 3 RoomDetailModel entries yields a copy with a separate 3-entry
	 * list, so adding or removing entries on one side leaves the other unchanged.
	 */
	@Override
	public GetHotelDetailResponse clone() {
		GetHotelDetailResponse cloneModel = null;
		try {
			// Every list reference on the copy is replaced below, so whatever super.clone() does
			// with the lists, the copy ends up with five lists of its own.
			cloneModel = (GetHotelDetailResponse) super.clone();
			// The copy is given whatever getBusinessHandleBean() returns for this object, set
			// explicitly through the setter.
			cloneModel.setBusinessHandleBean(this.getBusinessHandleBean());
			// Each list is rebuilt by index in the original order, and an empty source list gives
			// an empty new list. A null element would make its clone() call throw
			// NullPointerException, which is not caught here.
			ArrayList<RoomDetailModel> cloneList = new ArrayList<RoomDetailModel>();
			for (int i = 0; i < this.itemList.size(); i++) {
				cloneList.add(itemList.get(i).clone());
			}
			cloneModel.setItemList(cloneList);
			
			ArrayList<PlaceModel> cloneList1 = new ArrayList<PlaceModel>();
			for (int i = 0; i < this.itemList1.size(); i++) {
				cloneList1.add(itemList1.get(i).clone());
			}
			cloneModel.setItemList1(cloneList1);
			
			ArrayList<Pic360Model> cloneList2 = new ArrayList<Pic360Model>();
			for (int i = 0; i < this.itemList2.size(); i++) {
				cloneList2.add(itemList2.get(i).clone());
			}
			cloneModel.setItemList2(cloneList2);
			
			ArrayList<RoomPicModel> cloneList3 = new ArrayList<RoomPicModel>();
			for (int i = 0; i < this.itemList3.size(); i++) {
				cloneList3.add(itemList3.get(i).clone());
			}
			cloneModel.setItemList3(cloneList3);
			
			ArrayList<WarningInfoModel> cloneList4 = new ArrayList<WarningInfoModel>();
			for (int i = 0; i < this.itemList4.size(); i++) {
				cloneList4.add(itemList4.get(i).clone());
			}
			cloneModel.setItemList4(cloneList4);
			
			
		} catch (CloneNotSupportedException e) {
			// Only CloneNotSupportedException is caught. It is logged and cloneModel stays null,
			// so the method returns null instead of throwing.
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
