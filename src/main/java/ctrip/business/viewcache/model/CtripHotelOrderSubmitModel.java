/*
 * Collects a hotel booking's form values and turns them into a SubmitHotelOrderRequest.
 * validation() checks the required fields, the contact detail that matches confirmType, the
 * balance type and, when an invoice is wanted, its title and address. It returns an empty string
 * or the first problem found. The no-argument setSubmitHotelOrderRequest() copies the current
 * values into a new request, turning the boolean flags into "T"/"F" and confirmType into text, and
 * stores it for getSubmitHotelOrderRequest() to return. A RoomGuaranteeResponse must be set before
 * that copy, because the order amount is read from it.
 */
package ctrip.business.viewcache.model;

import ctrip.business.hotel.RoomGuaranteeResponse;
import ctrip.business.hotel.SubmitHotelOrderRequest;
import ctrip.business.util.StringUtil;

public class CtripHotelOrderSubmitModel {
    
    private String cityID = "";
    private String roomID = "";
    private String checkInDate = "";
    private String checkOutDate = "";
    private String quantity = "";
    private String persons = "";
    private String clientNames = "";
    private String contactName = "";
    private String contactMobile = "";
    private String foreignContactMobile = "";
    private String remark = "";
    private String earlyArrivalTime = "";
    private String lateArrivalTime = "";
    private String contactEmail = "";
    private String contactFax = "";
    private String balanceType = "";
    private String paymentType = "";
    private boolean needInvoce;
    private String invoiceTitle = "";
    private String invoiceAddress = "";
    private String invoicePostCode = "";
    private String invoiceRemark = "";
    private String orderID = "";
    private String consumeTickets = "";
    private String paymentPassword = "";
    private boolean isUseTmony;
    private boolean isUrgency;
    private String guaranteeWay = "";
    private String guaranteeDeadline = "";
    
    /**
     * hotelName, hotelID and roomName start as null, not empty like the string fields above.
     */
    private String hotelName;
	private String hotelID;
	private String roomName;
	
	/**
	 * Read and written through getRoomGuaranteeResponse and setRoomGuaranteeResponse; the request
	 * builder takes the order amount from it.
	 */
	private RoomGuaranteeResponse hotelCoupouCombinationResponse;
	/**
	 * Stays null until one of the setSubmitHotelOrderRequest overloads runs. After that it holds a
	 * copy, so later setter calls on this model do not change it until it is rebuilt.
	 */
	private SubmitHotelOrderRequest submitHotelOrderRequest;
    
    private String uID;
    
    
    /**
     * Rebuilds the stored request from this model's current values; call it after all other
     * setters, because the copy is not refreshed afterwards.
     */
    public void setSubmitHotelOrderRequest()
    {
    	this.submitHotelOrderRequest = getSubmitHotelOrderRequest(this);
    }
    public void setSubmitHotelOrderRequest(SubmitHotelOrderRequest request)
    {
    	this.submitHotelOrderRequest = request;
    }
    
    /**
     * Copies each field through its getter into a new request. The three booleans become "T" or
     * "F" (needInvoce true gives "T"), and confirmType becomes its decimal text, so 3 becomes "3".
     */
    private SubmitHotelOrderRequest getSubmitHotelOrderRequest(CtripHotelOrderSubmitModel order)
    {
    	SubmitHotelOrderRequest submitOrderRequest = new SubmitHotelOrderRequest();
    	
    	submitOrderRequest.setUID(order.getUID());
		submitOrderRequest.setCityID(order.getCityID());
		submitOrderRequest.setRoomID(order.getRoomID());
		
		submitOrderRequest.setCheckInDate(order.getCheckInDate());
		submitOrderRequest.setCheckOutDate(order.getCheckOutDate());
		submitOrderRequest.setQuantity(order.getQuantity());
		
		submitOrderRequest.setPersons(order.getPersons());
		submitOrderRequest.setClientNames(order.getClientNames());
		submitOrderRequest.setContactName(order.getContactName());
		
		submitOrderRequest.setContactMobile(order.getContactMobile());
		submitOrderRequest.setForeignContactMobile(order.getForeignContactMobile());
		submitOrderRequest.setRemark(order.getRemark());
		
		submitOrderRequest.setEarlyArrivalTime(order.getEarlyArrivalTime());
		submitOrderRequest.setLateArrivalTime(order.getLateArrivalTime());
		submitOrderRequest.setConfirmType(order.getConfirmType()+"");
		
		submitOrderRequest.setContactEmail(order.getContactEmail());
		submitOrderRequest.setContactFax(order.getContactFax());
		submitOrderRequest.setBalanceType(order.getBalanceType());
		
		submitOrderRequest.setPaymentType(order.getPaymentType());
		
		submitOrderRequest.setNeedInvoce(order.getNeedInvoce()?"T":"F");
		submitOrderRequest.setInvoiceAddress(order.getInvoiceAddress());
		
		submitOrderRequest.setInvoicePostCode(order.getInvoicePostCode());
		submitOrderRequest.setInvoiceRemark(order.getInvoiceRemark());
		submitOrderRequest.setInvoiceTitle(order.getInvoiceTitle());
		
		submitOrderRequest.setOrderID(order.getOrderID());
		submitOrderRequest.setConsumeTickets(order.getConsumeTickets());
		
		submitOrderRequest.setPaymentPassword(order.getPaymentPassword());
		submitOrderRequest.setIsUseTmony(order.getIsUseTmony()?"T":"F");
		submitOrderRequest.setIsUrgency(order.getIsUrgency()?"T":"F");
		submitOrderRequest.setGuaranteeDeadline(order.getGuaranteeDeadline());
		
		submitOrderRequest.setGuaranteeWay(order.getGuaranteeWay());
		submitOrderRequest.setHotelName(order.getHotelName());
		submitOrderRequest.setRoomName(order.getRoomName());
		// A null RoomGuaranteeResponse makes this dereference throw NullPointerException, so
		// setRoomGuaranteeResponse must be called before setSubmitHotelOrderRequest().
		submitOrderRequest.setOrderAmount(order.getRoomGuaranteeResponse().getOrderAmount());
    	return submitOrderRequest;
    }
    public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public String getCityID() {
		return cityID;
	}
	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}
	public String getRoomID() {
		return roomID;
	}
	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}
	public String getCheckInDate() {
		return checkInDate;
	}
	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
	public String getCheckOutDate() {
		return checkOutDate;
	}
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	public String getQuantity() {
		return quantity;
	}
	public void setPersons(String persons) {
		this.persons = persons;
	}
	public String getPersons() {
		return persons;
	}
	public void setClientNames(String clientNames) {
		this.clientNames = clientNames;
	}
	public String getClientNames() {
		return clientNames;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}
	public String getContactMobile() {
		return contactMobile;
	}
	public void setForeignContactMobile(String foreignContactMobile) {
		this.foreignContactMobile = foreignContactMobile;
	}
	public String getForeignContactMobile() {
		return foreignContactMobile;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRemark() {
		return remark;
	}
	public void setEarlyArrivalTime(String earlyArrivalTime) {
		this.earlyArrivalTime = earlyArrivalTime;
	}
	public String getEarlyArrivalTime() {
		return earlyArrivalTime;
	}
	public void setLateArrivalTime(String lateArrivalTime) {
		this.lateArrivalTime = lateArrivalTime;
	}
	public String getLateArrivalTime() {
		return lateArrivalTime;
	}
	/**
	 * Expected to hold one of the ORDER_CONFIRM_TYPE constants; validation asks for neither email
	 * nor fax when the value is anything other than 2 or 3.
	 */
	public void setConfirmType(int confirmType) {
		this.confirmType = confirmType;
	}
	public int getConfirmType() {
		return confirmType;
	}
	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
	public String getContactEmail() {
		return contactEmail;
	}
	public void setContactFax(String contactFax) {
		this.contactFax = contactFax;
	}
	public String getContactFax() {
		return contactFax;
	}
	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}
	public String getBalanceType() {
		return balanceType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setNeedInvoce(boolean needInvoce) {
		this.needInvoce = needInvoce;
	}
	public boolean getNeedInvoce() {
		return needInvoce;
	}
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}
	public String getInvoiceAddress() {
		return invoiceAddress;
	}
	public void setInvoicePostCode(String invoicePostCode) {
		this.invoicePostCode = invoicePostCode;
	}
	public String getInvoicePostCode() {
		return invoicePostCode;
	}
	public void setInvoiceRemark(String invoiceRemark) {
		this.invoiceRemark = invoiceRemark;
	}
	public String getInvoiceRemark() {
		return invoiceRemark;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public String getOrderID() {
		return orderID;
	}
	public void setConsumeTickets(String consumeTickets) {
		this.consumeTickets = consumeTickets;
	}
	public String getConsumeTickets() {
		return consumeTickets;
	}
	public void setPaymentPassword(String paymentPassword) {
		this.paymentPassword = paymentPassword;
	}
	public String getPaymentPassword() {
		return paymentPassword;
	}
	public void setIsUseTmony(boolean isUseTmony) {
		this.isUseTmony = isUseTmony;
	}
	public boolean getIsUseTmony() {
		return isUseTmony;
	}
	
	/**
	 * 设置是否紧急预定
	 * @param isUrgency 是否紧急订单
	 */
	public void setIsUrgency(boolean isUrgency) {
		this.isUrgency = isUrgency;
	}
	public boolean getIsUrgency() {
		return isUrgency;
	}
	
	/**
	 * @return 担保方式
	 */
	public String getGuaranteeWay() {
		return guaranteeWay;
	}

	/**
	 * @param guaranteeWay 担保方式
	 */
	public void setGuaranteeWay(String guaranteeWay) {
		this.guaranteeWay = guaranteeWay;
	}
	
	public String getGuaranteeDeadline() {
		return guaranteeDeadline;
	}
	public void setGuaranteeDeadline(String guaranteeDeadline) {
		this.guaranteeDeadline = guaranteeDeadline;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public String getHotelID() {
		return hotelID;
	}
	public void setHotelID(String hotelID) {
		this.hotelID = hotelID;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	
	public RoomGuaranteeResponse getRoomGuaranteeResponse() {
		return hotelCoupouCombinationResponse;
	}
	public void setRoomGuaranteeResponse(RoomGuaranteeResponse hotelCoupouCombinationResponse) {
		this.hotelCoupouCombinationResponse = hotelCoupouCombinationResponse;
	}
	public String getUID() {
		return uID;
	}
	public void setUID(String uID) {
		this.uID = uID;
	}
	
	/**
	 * Returns the index of the first empty or null entry, or -1 when there is none; validation
	 * uses that index to pick the matching label, so only the first gap is reported.
	 */
	private int hasEmptyField(String[] fields)
	{
        int count = fields.length;
        for (int i = 0; i < count; i++) {
            if (StringUtil.emptyOrNull(fields[i])) {
                return i;
            }
        }
        return -1;
	}
	
	/**
	 * Returns an empty string when the order passes, otherwise exactly one message. Once the
	 * required fields pass, each later check returns at once, so the first rule that fails decides
	 * the message.
	 */
	public String validation()
	{
		String error  = "";
		//一定不能为空   HotelID, HotelName, RoomName,CityID,CheckInDate,CheckOutDate,Quantity,Persons,ClientNames,ContactName,ContactMobile,LateArrivalTime
		
		String[] fields = {hotelID,hotelName, roomName, cityID,roomName, checkInDate, checkOutDate, quantity, persons,clientNames,contactName,contactMobile,lateArrivalTime};
		String[] results ={"hotelID"," hotelName", "roomName", "cityID","roomName", "checkInDate", "checkOutDate", "quantity", "persons","clientNames","contactName","contactMobile","lateArrivalTime"};
		// fields and results are matched by position, so a new required field needs its label at
		// the same index in results.
		int errorIndex = hasEmptyField(fields);
		if(errorIndex>=0)
		{
			error +=results[errorIndex]+"为空";
		}
		else
		{
			// confirmType 2 requires an email and 3 requires a fax; SMS (1) and the unset value 0
			// skip both checks.
			if(confirmType == ORDER_CONFIRM_TYPE_EMAIL )	{// 2
				if (StringUtil.emptyOrNull(contactEmail)){
					return "订单确认的邮件地址为空！";
				}
			}else if(confirmType == ORDER_CONFIRM_TYPE_FAX){// 3
				if( StringUtil.emptyOrNull(contactFax)){
					return "订单确认的传真地址为空！";
				}
			}
			
			// The comparison ignores case, so "fg" or "Pp" passes; any other value, including
			// empty, fails before the invoice is checked.
			if(!"FG".equalsIgnoreCase(balanceType) && !"PP".equalsIgnoreCase(balanceType))
			{
				return "BalanceType（支付方式）必须为 FG 或  PP";
			}
			else if (needInvoce){
				if (StringUtil.emptyOrNull( invoiceTitle))
				{
					return "invoiceTitle(发票抬头) 不能为空";
				}
				else if (StringUtil.emptyOrNull(invoiceAddress))
				{
					return "invoiceAddress（地址） 不能为空";
				}
			}
		}
		// Non-empty here only when a required field was missing, since every later failure returns
		// its own message directly.
		return error;
	}
	
	/**
	 * Values for confirmType; validation acts on EMAIL and FAX only, and SMS needs no extra
	 * contact detail.
	 */
	public final static int  ORDER_CONFIRM_TYPE_SMS = 1;
	public final static int  ORDER_CONFIRM_TYPE_EMAIL = 2;
	public final static int  ORDER_CONFIRM_TYPE_FAX = 3;
	/**
	 * Has no initializer, so it is 0 until setConfirmType is called, a value that matches none of
	 * the three constants.
	 */
	private int confirmType;
	
	/**
	 * Returns the request last stored by a setSubmitHotelOrderRequest overload, or null if neither
	 * has run.
	 */
	public SubmitHotelOrderRequest getSubmitHotelOrderRequest() {
		return submitHotelOrderRequest;
	}
	
}
