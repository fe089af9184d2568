/*
 * Holds the inputs for one flight order submission as mutable string fields plus two lists, and
 * sends itself through the request machinery it inherits. A caller fills the fields with the
 * setters, then calls excuteRequest. That method wraps this object in a BusinessRequestEntity with
 * business ID 155 and passes it to sendService. Every string starts as the empty string. clean
 * returns the whole object to that state, so one instance can be filled and sent again. toString
 * produces a text dump of most fields for logging.
 */
package ctrip.business.flight;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

import java.util.ArrayList;

/**
 * Most fields come in pairs for the outbound and return legs: each field prefixed with return
 * stands beside its unprefixed counterpart. Every value, including prices, dates and the
 * isNeedReturntrip flag, is kept as a plain string, so this class does no parsing or range
 * checking; what the values mean is settled by whoever fills them and the service that receives
 * them.
 */
public class SubmitFlightOrderRequest extends CtripRequestBean {
	
	/**
	 * Kept fixed so that serialized instances stay readable across builds of this class; change it
	 * only when the serialized form is meant to break.
	 */
	private static final long serialVersionUID = -6065011360325804428L;
	/**
	 * Each string field defaults to the empty string rather than null, so toString and clean work
	 * on a freshly built object. A setter can still store null; toString would then append the
	 * text null for that field.
	 */
	private String uid = "";
	private String departCityCode = "";
	private String arriveCityCode = "";
	private String departDate = "";
	private String returnDepartDate = "";
	private String flight = "";
	private String returnFlight = "";
	private String flightClass = "";
	private String returnFlightClass = "";
	private String subClass = "";
	private String returnSubClass = "";
	/**
	 * Price is a string like everything else here, so a malformed or empty amount is sent as
	 * given.
	 */
	private String price = "";
	private String returnPrice = "";
	private String passengerID = "";
	private String passengerName = "";
	private String iDCardType = "";
	private String cardInfoID = "";
	private String cardTypeID = "";
	private String deliveryType = "";
	private String payType = "";
	private String contactName = "";
	private String contactMobile = "";
	private String departCityId="";
	private String addressID="";
	private String address="";
	private String airPortCode="";
	private String fetchTime="";
	private String cantonID="";
	private String sendTime="";
	private String sendFee="";
	private String province="";
	private String district="";
	private String receiver="";
	private String cityName="";
	private String postCode="";
	private String needTodayPrint="";
	private String guarantee = "";
	private String bookingStatus = "";
	private String isNeedReturntrip="";
	private String serviceVersion = "";
	private String orderID="";
	private String productType="";
	private String returnProductType="";
	private String extention="";
	/**
	 * Insurance entries for the order. The list is created once per instance and clean empties it
	 * in place, so it stays the same list object unless setItemList replaces it.
	 */
	private ArrayList<FlightInsuranceInfoModel> itemList = new ArrayList<FlightInsuranceInfoModel>();
	/**
	 * Passenger entries, held apart from the single-passenger fields such as passengerID and
	 * passengerName; clean empties it in place, the same as itemList.
	 */
	private ArrayList<FlightPassengerInfoModel> itemList1 = new ArrayList<FlightPassengerInfoModel>();
	
	

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}

	public String getDepartCityCode() {
		return this.departCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getArriveCityCode() {
		return this.arriveCityCode;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public String getDepartDate() {
		return this.departDate;
	}

	public void setReturnDepartDate(String returnDepartDate) {
		this.returnDepartDate = returnDepartDate;
	}

	public String getReturnDepartDate() {
		return this.returnDepartDate;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getFlight() {
		return this.flight;
	}

	public void setReturnFlight(String returnFlight) {
		this.returnFlight = returnFlight;
	}

	public String getReturnFlight() {
		return this.returnFlight;
	}

	public void setFlightClass(String flightClass) {
		this.flightClass = flightClass;
	}

	public String getFlightClass() {
		return this.flightClass;
	}

	public void setReturnFlightClass(String returnFlightClass) {
		this.returnFlightClass = returnFlightClass;
	}

	public String getReturnFlightClass() {
		return this.returnFlightClass;
	}

	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}

	public String getSubClass() {
		return this.subClass;
	}

	public void setReturnSubClass(String returnSubClass) {
		this.returnSubClass = returnSubClass;
	}

	public String getReturnSubClass() {
		return this.returnSubClass;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return this.price;
	}

	public void setReturnPrice(String returnPrice) {
		this.returnPrice = returnPrice;
	}

	public String getReturnPrice() {
		return this.returnPrice;
	}

	public void setPassengerID(String passengerID) {
		this.passengerID = passengerID;
	}

	public String getPassengerID() {
		return this.passengerID;
	}

	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}

	public String getPassengerName() {
		return this.passengerName;
	}

	/**
	 * This pair and getiDCardType/setiDCardType below both read and write the same iDCardType
	 * field, so either naming works and whichever setter runs last decides the value.
	 */
	public void setIDCardType(String iDCardType) {
		this.iDCardType = iDCardType;
	}

	public String getIDCardType() {
		return this.iDCardType;
	}

	public void setCardInfoID(String cardInfoID) {
		this.cardInfoID = cardInfoID;
	}

	public String getCardInfoID() {
		return this.cardInfoID;
	}

	public void setCardTypeID(String cardTypeID) {
		this.cardTypeID = cardTypeID;
	}

	public String getCardTypeID() {
		return this.cardTypeID;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public String getDeliveryType() {
		return this.deliveryType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayType() {
		return this.payType;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactName() {
		return this.contactName;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public String getContactMobile() {
		return this.contactMobile;
	}

	public String getDepartCityId() {
		return departCityId;
	}

	public void setDepartCityId(String departCityId) {
		this.departCityId = departCityId;
	}

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAirPortCode() {
		return airPortCode;
	}

	public void setAirPortCode(String airPortCode) {
		this.airPortCode = airPortCode;
	}

	public String getFetchTime() {
		return fetchTime;
	}

	public void setFetchTime(String fetchTime) {
		this.fetchTime = fetchTime;
	}

	public String getCantonID() {
		return cantonID;
	}

	public void setCantonID(String cantonID) {
		this.cantonID = cantonID;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getSendFee() {
		return sendFee;
	}

	public void setSendFee(String sendFee) {
		this.sendFee = sendFee;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getNeedTodayPrint() {
		return needTodayPrint;
	}

	public void setNeedTodayPrint(String needTodayPrint) {
		this.needTodayPrint = needTodayPrint;
	}

	public void setGuarantee(String guarantee) {
		this.guarantee = guarantee;
	}

	public String getGuarantee() {
		return this.guarantee;
	}

	public void setBookingStatus(String bookingStatus) {
		this.bookingStatus = bookingStatus;
	}

	public String getBookingStatus() {
		return this.bookingStatus;
	}

	public void setIsNeedReturntrip(String isNeedReturntrip) {
		this.isNeedReturntrip = isNeedReturntrip;
	}

	public String getIsNeedReturntrip() {
		return this.isNeedReturntrip;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public String getServiceVersion() {
		return this.serviceVersion;
	}
	
	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	
	/**
	 * Returns the live list, not a copy, so adding to the result changes what this request
	 * carries.
	 */
	public ArrayList<FlightInsuranceInfoModel> getItemList() {
		return itemList;
	}

	/**
	 * Stores the caller's list by reference. clean later clears that same list, which empties it
	 * for the caller too, and clean throws NullPointerException if null was stored here.
	 */
	public void setItemList(ArrayList<FlightInsuranceInfoModel> itemList) {
		this.itemList = itemList;
	}

	
	/**
	 * Second accessor pair for the same iDCardType field as setIDCardType and getIDCardType above.
	 */
	public String getiDCardType() {
		return iDCardType;
	}

	public void setiDCardType(String iDCardType) {
		this.iDCardType = iDCardType;
	}
	
	/**
	 * Returns the live passenger list, not a copy; the same sharing rules as getItemList apply.
	 */
	public ArrayList<FlightPassengerInfoModel> getItemList1() {
		return itemList1;
	}

	/**
	 * Stores the caller's list by reference. It must not be null if clean will be called, because
	 * clean invokes clear on it.
	 */
	public void setItemList1(ArrayList<FlightPassengerInfoModel> itemList1) {
		this.itemList1 = itemList1;
	}
	
	
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getReturnProductType() {
		return returnProductType;
	}

	public void setReturnProductType(String returnProductType) {
		this.returnProductType = returnProductType;
	}
	
	public String getExtention() {
		return extention;
	}

	public void setExtention(String extention) {
		this.extention = extention;
	}


	/**
	 * Resets every string field to the empty string and empties both lists, so the object looks
	 * like a newly built one except that the same list objects are kept. A field added to this
	 * class must also be reset here; otherwise its old value carries over into the next use of a
	 * reused request.
	 */
	public void clean() {
		this.uid = "";
		this.departCityCode = "";
		this.arriveCityCode = "";
		this.departDate = "";
		this.returnDepartDate = "";
		this.flight = "";
		this.returnFlight = "";
		this.flightClass = "";
		this.returnFlightClass = "";
		this.subClass = "";
		this.returnSubClass = "";
		this.price = "";
		this.returnPrice = "";
		this.passengerID = "";
		this.passengerName = "";
		this.iDCardType = "";
		this.cardInfoID = "";
		this.cardTypeID = "";
		this.deliveryType = "";
		this.payType = "";
		this.contactName = "";
		this.contactMobile = "";
		this.departCityId="";
		this.addressID="";
		this.address="";
		this.airPortCode="";
		this.fetchTime="";
		this.cantonID="";
		this.sendTime="";
		this.sendFee="";
		this.province="";
		this.district="";
		this.receiver="";
		this.cityName="";
		this.postCode="";
		this.needTodayPrint="";
		this.guarantee = "";
		this.bookingStatus = "";
		this.isNeedReturntrip="";
		this.serviceVersion = "";
		this.orderID="";
		this.productType="";
		this.returnProductType="";
		this.extention="";
		// Uses clear instead of assigning new lists, so any reference obtained earlier through
		// getItemList or getItemList1, or handed in through a setter, also becomes empty.
		this.itemList.clear();
		this.itemList1.clear();
		
	}

	/**
	 * Writes each field as Label:value with no separator, so one value runs straight into the next
	 * label. For example, uid u1 and departCityCode SHA come out as Uid:u1DepartCityCode:SHA.
	 * orderID and the two lists are not written, so the dump cannot show which order or which
	 * passengers and insurance entries are set.
	 */
	public String toString() {
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("SubmitFlightOrderRequest -->>");
		// The header line and the closing line each end with backslash-n followed by backslash-r,
		// in that order.
		responseMessage.append("\n\r");
		responseMessage.append("Uid:");
		responseMessage.append(this.uid);
		responseMessage.append("DepartCityCode:");
		responseMessage.append(this.departCityCode);
		responseMessage.append("ArriveCityCode:");
		responseMessage.append(this.arriveCityCode);
		responseMessage.append("DepartDate:");
		responseMessage.append(this.departDate);
		responseMessage.append("ReturnDepartDate:");
		responseMessage.append(this.returnDepartDate);
		responseMessage.append("Flight:");
		responseMessage.append(this.flight);
		responseMessage.append("ReturnFlight:");
		responseMessage.append(this.returnFlight);
		responseMessage.append("FlightClass:");
		responseMessage.append(this.flightClass);
		responseMessage.append("ReturnFlightClass:");
		responseMessage.append(this.returnFlightClass);
		responseMessage.append("SubClass:");
		responseMessage.append(this.subClass);
		responseMessage.append("ReturnSubClass:");
		responseMessage.append(this.returnSubClass);
		responseMessage.append("Price:");
		responseMessage.append(this.price);
		responseMessage.append("ReturnPrice:");
		responseMessage.append(this.returnPrice);
		responseMessage.append("PassengerID:");
		responseMessage.append(this.passengerID);
		responseMessage.append("PassengerName:");
		responseMessage.append(this.passengerName);
		responseMessage.append("IDCardType:");
		responseMessage.append(this.iDCardType);
		responseMessage.append("CardInfoID:");
		responseMessage.append(this.cardInfoID);
		responseMessage.append("CardTypeID:");
		responseMessage.append(this.cardTypeID);
		responseMessage.append("DeliveryType:");
		responseMessage.append(this.deliveryType);
		responseMessage.append("PayType:");
		responseMessage.append(this.payType);
		responseMessage.append("ContactName:");
		responseMessage.append(this.contactName);
		responseMessage.append("ContactMobile:");
		responseMessage.append(this.contactMobile);
		responseMessage.append("DepartCityId:");
		responseMessage.append(this.departCityId);
		responseMessage.append("AddressID:");
		responseMessage.append(this.addressID);
		responseMessage.append("Address:");
		responseMessage.append(this.address);
		responseMessage.append("AirPortCode:");
		responseMessage.append(this.airPortCode);
		responseMessage.append("FetchTime:");
		responseMessage.append(this.fetchTime);
		responseMessage.append("CantonID:");
		responseMessage.append(this.cantonID);
		responseMessage.append("SendTime:");
		responseMessage.append(this.sendTime);
		responseMessage.append("SendFee:");
		responseMessage.append(this.sendFee);
		responseMessage.append("Province:");
		responseMessage.append(this.province);
		responseMessage.append("District:");
		responseMessage.append(this.district);
		responseMessage.append("Receiver:");
		responseMessage.append(this.receiver);
		responseMessage.append("CityName:");
		responseMessage.append(this.cityName);
		responseMessage.append("PostCode:");
		responseMessage.append(this.postCode);
		responseMessage.append("NeedTodayPrint:");
		responseMessage.append(this.needTodayPrint);
		responseMessage.append("Guarantee:");
		responseMessage.append(this.guarantee);
		responseMessage.append("BookingStatus:");
		responseMessage.append(this.bookingStatus);
		responseMessage.append("IsNeedReturntrip:");
		responseMessage.append(this.isNeedReturntrip);
		responseMessage.append("ServiceVersion:");
		responseMessage.append(this.serviceVersion);
		responseMessage.append("ProductType:");
		responseMessage.append(this.productType);
		responseMessage.append("ReturnProductType:");
		responseMessage.append(this.returnProductType);
		responseMessage.append("Extention:");
		responseMessage.append(this.extention);
		// Closing break after the last field, matching the one after the header.
		responseMessage.append("\n\r");

		return new String(responseMessage);
	}

	/**
	 * Sends this request and returns the reply. The entity from getInstance gets business ID 155
	 * and this object as its request bean before sendService runs, so both setters must come
	 * first. T is inferred from where the caller puts the result. This method adds no check of its
	 * own that the reply matches that type.
	 */
	public <T extends CtripResponseBean> T excuteRequest() {
		BusinessRequestEntity requestEntity = BusinessRequestEntity
				.getInstance();
		requestEntity.setBusinessID(155);
		requestEntity.setRequestBean(this);
		// The result of sendService is returned unchanged; this method neither catches nor wraps
		// anything it throws.
		return sendService(requestEntity);
	}
	
}
