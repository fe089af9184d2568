/*
 * Mutable form state for a plane ticket order, gathered field by field through setters: route city
 * codes, contact person, outbound and return flight, cabin and fare figures, insurance choice, the
 * chosen passengers and delivery details. Prices, fees and dates are all strings, so nothing here
 * adds or checks them, and totals such as roundTicketPrice are stored as given. The passenger list
 * and delivery object are created with the model and handed out by reference, so callers can fill
 * them in place without a setter.
 */
package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Airport, it carries no persistence or XML annotations and is a plain bean.
 */
public class BookPlaneTicketModel{
	private String arriveCityCode; //到达地 arriveCityCode
	private String contactMobile; //联系人手机号码 
	private String contactName;//联系人姓名
	private String departCityCode;//出发地 departCityCode
	private String departDate;//起飞时间
	private String extention;
	//航班型号
	private String flight;
	//清空舱层
	private String flightClass;
	//保价信息
	private String insuranceNumber;
	private String insurancePrice;
	private String insuranceProductID;
	//机建和燃油费
	private String oilFee;
	/**
	 * price, salePrice and ticketPrice are separate fields with no link in this class; setting one
	 * never updates the others.
	 */
	private String price;
	
	//交通类型
	private String productReturnType;
	/**
	 * productType and productReturnType are free text; no set of allowed values is enforced here.
	 */
	private String productType;
	//返程时间
	private String returnDepartDate;
	//返程航班型号
	private String returnFlight;
	//返程舱层
	private String returnFlightClass;
	//返程机建和燃油费
	private String returnOilFee;
	//返程乘机价
	private String returnPrice;
	//返程清空舱层
	private String returnSubClass;
	//返程机建
	private String returnTax;
	//往返价格
	private String roundTicketPrice;
	//销售价格
	private String salePrice;
	//返程销售价格
	private String saleReturnPrice;
	//舱位折扣
	private String subClass;
	//机建
	private String tax;
	private String ticketPrice;
	/**
	 * The accessors are named getuID and setuID, matching the field's lowercase first letter; the
	 * value is only stored and returned.
	 */
	private String uID;
	
	/**
	 * Starts as an empty ArrayList, so getSelectPassenger returns non-null until a caller passes
	 * null to the setter.
	 */
	private List<PlanePassengerModel> selectPassenger = new ArrayList<PlanePassengerModel>();
	/**
	 * This is also created up front, so delivery details can be set directly on the object the
	 * getter returns.
	 */
	private DeliveryModel deliveryModel = new DeliveryModel();
	
	public String getArriveCityCode() {
		return arriveCityCode;
	}


	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}


	public String getContactMobile() {
		return contactMobile;
	}


	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}


	public String getContactName() {
		return contactName;
	}


	public void setContactName(String contactName) {
		this.contactName = contactName;
	}


	public String getDepartCityCode() {
		return departCityCode;
	}


	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}


	public String getDepartDate() {
		return departDate;
	}


	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}


	public String getExtention() {
		return extention;
	}


	public void setExtention(String extention) {
		this.extention = extention;
	}


	public String getFlight() {
		return flight;
	}


	public void setFlight(String flight) {
		this.flight = flight;
	}


	public String getFlightClass() {
		return flightClass;
	}


	public void setFlightClass(String flightClass) {
		this.flightClass = flightClass;
	}


	public String getInsuranceNumber() {
		return insuranceNumber;
	}


	public void setInsuranceNumber(String insuranceNumber) {
		this.insuranceNumber = insuranceNumber;
	}


	public String getInsurancePrice() {
		return insurancePrice;
	}


	public void setInsurancePrice(String insurancePrice) {
		this.insurancePrice = insurancePrice;
	}


	public String getInsuranceProductID() {
		return insuranceProductID;
	}


	public void setInsuranceProductID(String insuranceProductID) {
		this.insuranceProductID = insuranceProductID;
	}


	public String getOilFee() {
		return oilFee;
	}


	public void setOilFee(String oilFee) {
		this.oilFee = oilFee;
	}


	public String getPrice() {
		return price;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	public String getProductReturnType() {
		return productReturnType;
	}


	public void setProductReturnType(String productReturnType) {
		this.productReturnType = productReturnType;
	}


	public String getProductType() {
		return productType;
	}


	public void setProductType(String productType) {
		this.productType = productType;
	}


	public String getReturnDepartDate() {
		return returnDepartDate;
	}


	public void setReturnDepartDate(String returnDepartDate) {
		this.returnDepartDate = returnDepartDate;
	}


	public String getReturnFlight() {
		return returnFlight;
	}


	public void setReturnFlight(String returnFlight) {
		this.returnFlight = returnFlight;
	}


	public String getReturnFlightClass() {
		return returnFlightClass;
	}


	public void setReturnFlightClass(String returnFlightClass) {
		this.returnFlightClass = returnFlightClass;
	}


	public String getReturnOilFee() {
		return returnOilFee;
	}


	public void setReturnOilFee(String returnOilFee) {
		this.returnOilFee = returnOilFee;
	}


	public String getReturnPrice() {
		return returnPrice;
	}


	public void setReturnPrice(String returnPrice) {
		this.returnPrice = returnPrice;
	}


	public String getReturnSubClass() {
		return returnSubClass;
	}


	public void setReturnSubClass(String returnSubClass) {
		this.returnSubClass = returnSubClass;
	}


	public String getReturnTax() {
		return returnTax;
	}


	public void setReturnTax(String returnTax) {
		this.returnTax = returnTax;
	}


	public String getRoundTicketPrice() {
		return roundTicketPrice;
	}


	public void setRoundTicketPrice(String roundTicketPrice) {
		this.roundTicketPrice = roundTicketPrice;
	}


	public String getSalePrice() {
		return salePrice;
	}


	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}


	public String getSaleReturnPrice() {
		return saleReturnPrice;
	}


	public void setSaleReturnPrice(String saleReturnPrice) {
		this.saleReturnPrice = saleReturnPrice;
	}


	public String getSubClass() {
		return subClass;
	}


	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}


	public String getTax() {
		return tax;
	}


	public void setTax(String tax) {
		this.tax = tax;
	}


	public String getTicketPrice() {
		return ticketPrice;
	}


	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}


	public String getuID() {
		return uID;
	}


	public void setuID(String uID) {
		this.uID = uID;
	}

	
	/**
	 * Returns the live list, not a copy, so adding or removing passengers through it changes this
	 * order.
	 */
	public List<PlanePassengerModel> getSelectPassenger() {
		return selectPassenger;
	}

	/**
	 * Replaces the list reference; a null here makes later getSelectPassenger calls return null.
	 */
	public void setSelectPassenger(List<PlanePassengerModel> selectPassenger) {
		this.selectPassenger = selectPassenger;
	}

	
	/**
	 * Returns the held DeliveryModel itself, so edits made through it are kept.
	 */
	public DeliveryModel getDeliveryModel() {
		return deliveryModel;
	}

	/**
	 * Swaps in the given object, and the one created at construction is dropped.
	 */
	public void setDeliveryModel(DeliveryModel deliveryModel) {
		this.deliveryModel = deliveryModel;
	}
	

}
