/*
 * Holds one flight offer from a flight query: fares, fees, times, airports, cabin data and
 * refund/change notes, all kept as strings that start out empty. It also holds a list of
 * StopInfoModel entries and a list of StraightInsuranceModel entries. Values are set and read
 * through plain accessors. clean() blanks most fields and empties both lists in place so the
 * object can be reused, and clone() makes a copy whose two lists and their elements are new
 * objects. getSinglePersonPrice converts price, tax and oilFee with StringUtil.toInt and sums
 * them.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.CtripException;
import ctrip.business.util.StringUtil;

import java.util.ArrayList;

/**
 * 机票查询信息Model
 * 
 */
public class CombinedFlightDetailModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = 2825544565219182134L;

	private String flight = ""; // 航班号

	private String airlineDibitCode = ""; // 航空公司两字码

	private String flightClass = ""; // 子舱位名称描述

	private String subClass = ""; // 子舱位

	private String displaySubclass = "";

	/**
	 * Of the three values summed by getSinglePersonPrice, only this one is checked; a value that
	 * toInt turns into -1 makes that method throw.
	 */
	private String price = ""; // 单人成人价-航班的实际打折价

	private String standPrice = ""; // 航班的餐费燃油及机建费的总价格折扣（整型)

	private String rate = ""; // x.xx, 折扣 

	private String departTime = "";

	private String arriveTime = "";

	private String refNote = ""; // 退票规定。“NoRef”（无法退票），“Light”（轻），“Heavy”

	private String rerNote = ""; // 改签规定。“NoRer”（无法改签），“Light”（轻），“Heavy”（重）。

	private String endNote = ""; // 继承航班的信息Note

	/**
	 * getSinglePersonPrice adds this value without checking it, together with tax.
	 */
	private String oilFee = ""; // 航班的燃油费（整型)

	private String tax = ""; // 航班的机建费（整型)

	private String craftType = ""; // 机型

	private String craftName = ""; // 机型名称

	private String craftStyle = ""; // 该机型中包含的子机型，对应“craftType”，（整型）

	private String maxSeats = "";

	private String minSeats = "";

	private String departAirportCode = "";

	private String arriveAirportCode = "";

	private String departCityID = "";

	private String arriveCityID = "";

	private String departAirportBuildingName = "";

	private String arriveAirportBuildingName = "";

	private String remark1 = "";

	private String remark2 = "";

	private String remark3 = "";

	/**
	 * One declaration covers seven fields, all starting as "". clean() resets six of them but
	 * leaves extention unchanged.
	 */
	private String onlyOwnCity = "", // "Y" 只能做为本城到本城的行程
			// "N"可做为转机行程中的一段
			stopTimes = "", // 经停次数 ，经停次数为0则需要直飞 若返回-1表示异常
			isStraightFlight = "", // 0 : 非直飞 / 1 : 直飞
			productType = "", channel = "", straightInsuranceCount = "",//出行意外险的份数
            extention="";		//扩展字段

	/**
	 * Read by getItemList and replaced by setItemList. clean() empties it in place and clone()
	 * copies it element by element.
	 */
	private ArrayList<StopInfoModel> itemList = new ArrayList<StopInfoModel>();
	
	/**
	 * Handled in the same way as itemList: emptied in place by clean() and copied element by
	 * element by clone().
	 */
	private ArrayList<StraightInsuranceModel> itemList1 = new ArrayList<StraightInsuranceModel>();

	/**
	 * clean() does not reset this field, so its value survives reuse of the object.
	 */
	private String agreementId = "";
	
	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getAirlineDibitCode() {
		return airlineDibitCode;
	}

	public void setAirlineDibitCode(String airlineDibitCode) {
		this.airlineDibitCode = airlineDibitCode;
	}

	public String getFlightClass() {
		return flightClass;
	}

	public void setFlightClass(String flightClass) {
		this.flightClass = flightClass;
	}

	public String getSubClass() {
		return subClass;
	}

	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}

	public String getDisplaySubclass() {
		return displaySubclass;
	}

	public void setDisplaySubclass(String displaySubclass) {
		this.displaySubclass = displaySubclass;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStandPrice() {
		return standPrice;
	}

	public void setStandPrice(String standPrice) {
		this.standPrice = standPrice;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getRefNote() {
		return refNote;
	}

	public void setRefNote(String refNote) {
		this.refNote = refNote;
	}

	public String getRerNote() {
		return rerNote;
	}

	public void setRerNote(String rerNote) {
		this.rerNote = rerNote;
	}

	public String getEndNote() {
		return endNote;
	}

	public void setEndNote(String endNote) {
		this.endNote = endNote;
	}

	public String getOilFee() {
		return oilFee;
	}

	public void setOilFee(String oilFee) {
		this.oilFee = oilFee;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getCraftType() {
		return craftType;
	}

	public void setCraftType(String craftType) {
		this.craftType = craftType;
	}

	public String getCraftName() {
		return craftName;
	}

	public void setCraftName(String craftName) {
		this.craftName = craftName;
	}

	public String getCraftStyle() {
		return craftStyle;
	}

	public void setCraftStyle(String craftStyle) {
		this.craftStyle = craftStyle;
	}

	public String getMaxSeats() {
		return maxSeats;
	}

	public void setMaxSeats(String maxSeats) {
		this.maxSeats = maxSeats;
	}

	public String getMinSeats() {
		return minSeats;
	}

	public void setMinSeats(String minSeats) {
		this.minSeats = minSeats;
	}

	public String getDepartAirportCode() {
		return departAirportCode;
	}

	public void setDepartAirportCode(String departAirportCode) {
		this.departAirportCode = departAirportCode;
	}

	public String getArriveAirportCode() {
		return arriveAirportCode;
	}

	public void setArriveAirportCode(String arriveAirportCode) {
		this.arriveAirportCode = arriveAirportCode;
	}

	public String getDepartCityID() {
		return departCityID;
	}

	public void setDepartCityID(String departCityID) {
		this.departCityID = departCityID;
	}

	public String getArriveCityID() {
		return arriveCityID;
	}

	public void setArriveCityID(String arriveCityID) {
		this.arriveCityID = arriveCityID;
	}

	public String getDepartAirportBuildingName() {
		return departAirportBuildingName;
	}

	public void setDepartAirportBuildingName(String departAirportBuildingName) {
		this.departAirportBuildingName = departAirportBuildingName;
	}

	public String getArriveAirportBuildingName() {
		return arriveAirportBuildingName;
	}

	public void setArriveAirportBuildingName(String arriveAirportBuildingName) {
		this.arriveAirportBuildingName = arriveAirportBuildingName;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	public String getRemark3() {
		return remark3;
	}

	public void setRemark3(String remark3) {
		this.remark3 = remark3;
	}

	public String getOnlyOwnCity() {
		return onlyOwnCity;
	}

	public void setOnlyOwnCity(String onlyOwnCity) {
		this.onlyOwnCity = onlyOwnCity;
	}

	public String getStopTimes() {
		return stopTimes;
	}

	public void setStopTimes(String stopTimes) {
		this.stopTimes = stopTimes;
	}

	public String getIsStraightFlight() {
		return isStraightFlight;
	}

	public void setIsStraightFlight(String isStraightFlight) {
		this.isStraightFlight = isStraightFlight;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getAgreementId() {
		return agreementId;
	}

	public void setAgreementId(String agreementId) {
		this.agreementId = agreementId;
	}
	
	public String getExtention() {
		return extention;
	}
	public void setExtention(String extention) {
		this.extention = extention;
	}
	
	public String getStraightInsuranceCount() {
		return straightInsuranceCount;
	}
	public void setStraightInsuranceCount(String straightInsuranceCount) {
		this.straightInsuranceCount = straightInsuranceCount;
	}
	/**
	 * 经停信息
	 * 
	 */
	public ArrayList<StopInfoModel> getItemList() {
		// Returns the live list, not a copy. Changes made by the caller show up in this model and
		// are wiped by clean().
		return itemList;
	}

	public void setItemList(ArrayList<StopInfoModel> itemList) {
		// Stores the given reference, so clean() later empties the caller's own list. Passing null
		// makes clean() and clone() throw NullPointerException.
		this.itemList = itemList;
	}

	/**
	 * Returns the live insurance list, which clean() also empties in place.
	 */
	public ArrayList<StraightInsuranceModel> getItemList1() {
		return itemList1;
	}

	public void setItemList1(ArrayList<StraightInsuranceModel> itemList1) {
		// Stores the reference as given; the same null and sharing rules as setItemList apply.
		this.itemList1 = itemList1;
	}

	@Override
	public void clean() {
		// Fields go back to "" rather than null, which matches their initial state; agreementId
		// and extention are not touched.
		flight = "";
		airlineDibitCode = "";
		flightClass = "";
		subClass = "";
		displaySubclass = "";
		price = "";
		standPrice = "";
		rate = "";
		departTime = "";
		arriveTime = "";
		refNote = "";
		rerNote = "";
		endNote = "";
		oilFee = "";
		tax = "";
		craftType = "";
		craftName = "";
		craftStyle = "";
		maxSeats = "";
		minSeats = "";
		departAirportCode = "";
		arriveAirportCode = "";
		departCityID = "";
		arriveCityID = "";
		departAirportBuildingName = "";
		arriveAirportBuildingName = "";
		remark1 = "";
		remark2 = "";
		remark3 = "";
        onlyOwnCity = "";
		stopTimes = "";
		isStraightFlight = "";
		productType = "";
		channel = "";
		straightInsuranceCount = "";
		// clear() keeps the same list objects, so any outside holder obtained through a getter or
		// setter sees them emptied too.
		itemList.clear();
		itemList1.clear();
	}

	/**
	 * 获取每个人的价钱
	 */
	public int getSinglePersonPrice(){
		// toInt is called on price both here and in the sum. A -1 result throws CtripException
		// before anything is added, while tax and oilFee go into the sum whatever toInt returns
		// for them.
		if(StringUtil.toInt(price) == -1){
			throw new CtripException();
		}
		// For example, if toInt gives 800 for price, 50 for tax and 20 for oilFee, the result is
		// 870.
		int singlePrice = StringUtil.toInt(price)+StringUtil.toInt(tax)+StringUtil.toInt(oilFee);
		return singlePrice;
	}
	
	@Override
	public CombinedFlightDetailModel clone()
			throws CloneNotSupportedException {
        // The copy starts from super.clone(). Its two lists are then replaced with new ones, so
        // adding to or removing from the copy's lists never touches this instance.
        CombinedFlightDetailModel combinedFlightDetailModel = (CombinedFlightDetailModel) super.clone();
		
		// This local itemList shadows the field; this.itemList is the source being copied.
		ArrayList<StopInfoModel> itemList = new ArrayList<>();
		for (int i = 0; i < this.itemList.size(); i++) {
			StopInfoModel infoModel = this.itemList.get(i);
			// Each stop entry is cloned, so the copy and the original share no StopInfoModel. A
			// null element would throw NullPointerException here.
			StopInfoModel cloneInfoModel = infoModel.clone();
			itemList.add(cloneInfoModel);
		}
		
		combinedFlightDetailModel.setItemList(itemList);
		
		
		ArrayList<StraightInsuranceModel> itemList1 = new ArrayList<>();
		for (int i = 0; i < this.itemList1.size(); i++) {
			StraightInsuranceModel straightInsuranceModel = this.itemList1.get(i);
			// Insurance entries are cloned one by one in the same way, and a null element throws
			// here too.
			StraightInsuranceModel cloneStraightInsuranceModel = straightInsuranceModel.clone();
			itemList1.add(cloneStraightInsuranceModel);
		}
		
		combinedFlightDetailModel.setItemList1(itemList1);
		
		return combinedFlightDetailModel;
	}
}
