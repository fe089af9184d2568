/*
 * Holds the values a flight order form collects, all as strings, for a one-way or round trip, plus
 * the chosen passengers and a delivery model. Callers fill it through setters and call
 * validation(), which returns an empty string or a message naming the first missing value.
 * getTicketPrice() and getRoundTicketPrice() each add sale price, tax and oil fee for one leg. A
 * trip counts as round only when both returnDepartDate and returnFlight are filled; otherwise
 * validation ignores the return-leg fields. hasEmptyField is the scan behind validation, and
 * checkEmptyOrNull is a static helper that works on pairs supplied by the caller.
 */
package ctrip.business.viewcache.model;

import ctrip.business.flight.FlightPassengerInfoModel;
import ctrip.business.util.CtripException;
import ctrip.business.util.StringUtil;
import ctrip.model.DeliveryPostViewModel;

import java.util.ArrayList;

public class CtripFlightOrderSubmitModel {
	private String UID = "";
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
	private String price = "";
	private String returnPrice = "";
	/**
	 * Starts as null rather than an empty list; validation gives the same missing-passenger
	 * message whether it is null or has no entries.
	 */
	private ArrayList<FlightPassengerInfoModel> selectPassenger = null;
	private String contactName = "";
	private String contactMobile = "";
	private String productType = "";
	private String productReturnType = "";
	private String extention = "";
	
	private String insuranceNumber ="";
	private String insuranceProductID = "";
	private String insurancePrice = "";
	private String oilFee="";
	private String tax="";
	/**
	 * Unlike the other string fields, salePrice starts as null rather than empty, so it holds no
	 * value until setSalePrice is called.
	 */
	private String salePrice;
	private String saleReturnPrice=""; 
	private String returnOilFee ="";
	private String returnTax ="";
	
	/**
	 * Created up front, so getDeliveryModel returns an instance before any setter runs;
	 * setDeliveryModel replaces it with whatever is passed.
	 */
	private DeliveryPostViewModel deliveryModel = new DeliveryPostViewModel();
	
	public DeliveryPostViewModel getDeliveryModel() {
		return deliveryModel;
	}

	public void setDeliveryModel(DeliveryPostViewModel deliveryModel) {
		this.deliveryModel = deliveryModel;
	}
	public String getUID() {
		return UID;
	}

	public void setUID(String uID) {
		UID = uID;
	}

	public String getDepartCityCode() {
		return departCityCode;
	}

	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}

	public String getArriveCityCode() {
		return arriveCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getDepartDate() {
		return departDate;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public String getReturnDepartDate() {
		return returnDepartDate;
	}

	public void setReturnDepartDate(String returnDepartDate) {
		this.returnDepartDate = returnDepartDate;
	}

	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getReturnFlight() {
		return returnFlight;
	}

	public void setReturnFlight(String returnFlight) {
		this.returnFlight = returnFlight;
	}

	public String getFlightClass() {
		return flightClass;
	}

	public void setFlightClass(String flightClass) {
		this.flightClass = flightClass;
	}

	public String getReturnFlightClass() {
		return returnFlightClass;
	}

	public void setReturnFlightClass(String returnFlightClass) {
		this.returnFlightClass = returnFlightClass;
	}

	public String getSubClass() {
		return subClass;
	}

	public void setSubClass(String subClass) {
		this.subClass = subClass;
	}

	public String getReturnSubClass() {
		return returnSubClass;
	}

	public void setReturnSubClass(String returnSubClass) {
		this.returnSubClass = returnSubClass;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReturnPrice() {
		return returnPrice;
	}

	public void setReturnPrice(String returnPrice) {
		this.returnPrice = returnPrice;
	}

	public ArrayList<FlightPassengerInfoModel> getSelectPassenger() {
		return selectPassenger;
	}

	public void setSelectPassenger(ArrayList<FlightPassengerInfoModel> selectPassenger) {
		this.selectPassenger = selectPassenger;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	public String getInsuranceNumber() {
		return insuranceNumber;
	}

	public void setInsuranceNumber(String insuranceNumber) {
		this.insuranceNumber = insuranceNumber;
	}

	public String getInsuranceProductID() {
		return insuranceProductID;
	}

	public void setInsuranceProductID(String insuranceProductID) {
		this.insuranceProductID = insuranceProductID;
	}

	public String getInsurancePrice() {
		return insurancePrice;
	}

	public void setInsurancePrice(String insurancePrice) {
		this.insurancePrice = insurancePrice;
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
	
	public String getReturnOilFee() {
		return returnOilFee;
	}

	public void setReturnOilFee(String returnOilFee) {
		this.returnOilFee = returnOilFee;
	}

	public String getReturnTax() {
		return returnTax;
	}

	public void setReturnTax(String returnTax) {
		this.returnTax = returnTax;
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
	
	
	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getProductReturnType() {
		return productReturnType;
	}

	public void setProductReturnType(String productReturnType) {
		this.productReturnType = productReturnType;
	}

	public String getExtention() {
		return extention;
	}

	public void setExtention(String extention) {
		this.extention = extention;
	}

	/**
	 * Totals the return leg by converting saleReturnPrice, returnTax and returnOilFee with
	 * StringUtil.toInt and adding them; unlike getTicketPrice it has no -1 check on the sale
	 * price.
	 */
	public int getRoundTicketPrice()
	{
		StringUtil.toInt(saleReturnPrice);
		int ticketPrice = StringUtil.toInt(saleReturnPrice)+StringUtil.toInt(returnTax)+StringUtil.toInt(returnOilFee);
		return ticketPrice;
	}
	
	/**
	 * Totals the outbound leg: if StringUtil.toInt gives 800 for salePrice, 50 for tax and 120 for
	 * oilFee, the result is 970. A -1 from toInt on salePrice throws CtripException before any
	 * addition; since no throws clause is declared, that exception is unchecked and reaches
	 * callers uncaught.
	 */
	public int getTicketPrice()
	{
		if(StringUtil.toInt(salePrice) == -1)
		{
			throw new CtripException();
		}
		int ticketPrice = StringUtil.toInt(salePrice)+StringUtil.toInt(tax)+StringUtil.toInt(oilFee);
		return ticketPrice;
	}
	/**
	 * Returns an empty string when the order is complete, otherwise a single message; only the
	 * first empty field is reported, and the passenger check runs only once every listed field is
	 * present.
	 */
	public String validation()
	{
		String error  = "";
		//公共部分无论往返都一定不能为空DepartCityCode ，ArriveCityCode，DepartDate，Flight，price，salePrice,tax,oilFee,ContactName,ContactMobile,selectPassenger
	    //往返: ReturnDepartDate，ReturnFlight，ReturnPrice,saleReturnPrice,returnTax,returnOilFee
		String[] singlefields = {departCityCode,arriveCityCode,departDate,flight,price,contactName,contactMobile,salePrice,oilFee,tax};
		String[] singleresults = {" departCityCode","arriveCityCode","departDate","flight","price","contactName","contactMobile","salePrice","oilFee","tax"};
		String[] roundFields = {departCityCode,arriveCityCode,departDate,returnDepartDate,flight,returnFlight,price,returnPrice,contactName,contactMobile,salePrice,oilFee,tax,saleReturnPrice,returnOilFee,returnTax};
		String[] roundResults = {" departCityCode","arriveCityCode","departDate","returnDepartDate","flight","returnFlight","price","returnPrice","contactName","contactMobile","salePrice","oilFee","tax","saleReturnPrice","returnOilFee","returnTax"};
		String[] fields;
		String[] results;
		// Round-trip mode needs both return values; for example, returnDepartDate set with
		// returnFlight empty falls back to the one-way list, so the return-leg prices and taxes
		// are not checked.
		if(StringUtil.emptyOrNull(returnDepartDate) || StringUtil.emptyOrNull(returnFlight))
		{
			fields = singlefields;   //判断为单程
			results = singleresults;
		}
		else
		{
			fields = roundFields;  //判断为往返
			results = roundResults;
		}
		// The index points into fields, so each results array must list its labels in the same
		// order and length as the matching fields array.
		int errorIndex = hasEmptyField(fields);
		if(errorIndex>=0)
		{
			// The message is the field's label plus a fixed suffix; with the one-way list and an
			// empty flight, the index is 3 and the label is flight.
			error +=results[errorIndex]+"为空";
		}
		else
		{
			if (selectPassenger==null||selectPassenger.size() < 1) {
				error += "  登机人不能为空";
			}
			if(selectPassenger!=null)
			{
			}
		}
		return error;
	}
	
	
	/**
	 * return empty field index. 0,1,2,...//// if no empty field , return -1 
	 */
	private int hasEmptyField(String[] fields)
	{
        // Scans in array order and stops at the first hit, so later empty entries are never
        // reported; a zero-length array returns -1.
        int count = fields.length;
        for (int i = 0; i < count; i++) {
            if (StringUtil.emptyOrNull(fields[i])) {
                return i;
            }
        }
        return -1;
	}
	/**
	 * Unlike validation, this checks every pair and collects every missing name; index 0 of each
	 * pair is the value and index 1 its label. For pairs ("", "a") and ("x", "b") it appends "a,"
	 * and then the suffix, giving "a, can't be emptyOrNull!", and returns false. When all values
	 * are present it appends nothing and returns true.
	 */
	public static boolean checkEmptyOrNull(String[][] valueAndNameArr,
			StringBuilder errorInfo) {
		boolean flag = true;
		for (String[] valueAndName : valueAndNameArr) {
			if (StringUtil.emptyOrNull(valueAndName[0])) {
				errorInfo.append(valueAndName[1] + ",");
				flag = false;
			}
		}

		if (!flag)
			errorInfo.append(" can't be emptyOrNull!");

		return flag;
	}

}
