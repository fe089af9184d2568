/*
 * Holds the details of one hotel order as plain strings, from order and hotel identity through
 * stay dates, arrival window, room, contact and payment data to the last cancellation time. Every
 * field starts as an empty string and is read and written only through its getter and setter. As a
 * response bean it is filled after a successful call: BusinessParent.handleResponseEntity first
 * calls clean() to blank all fields, then lets CtripBusinessHandle.HandleResponse write the parsed
 * values. clone() gives a field-by-field copy for callers that need a snapshot that later refills
 * of this object do not touch.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripResponseBean;
import ctrip.business.util.LogUtil;

public class GetHotelOrderDetailResponse extends CtripResponseBean implements Cloneable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances of this class
     * unreadable.
     */
    private static final long serialVersionUID = 7500426594126284445L;

    /**
     * 订单号
     */
    private String orderID = "";

    /**
     * 酒店ID
     */
    private String hotelID = "";

    /**
     * 酒店ID(隐藏)
     */
    private String maskedHotelID = "";

    /**
     * 订单状态
     */
    private String orderStatus = "";

    /**
     * 订单金额
     */
    private String orderAmount = "";

    /**
     * 城市名称
     */
    private String cityName = "";

    /**
     * 酒店名称
     */
    private String hotelName = "";

    /**
     * 酒店名称(隐藏)
     */
    private String maskedHotelName = "";

    /**
     * 酒店地址
     */
    private String hotelAddress = "";

    /**
     * 酒店电话
     */
    private String hotelTelephone = "";

    /**
     * 酒店传真
     */
    private String hotelFax = "";

    /**
     * 订单入住时间
     */
    private String checkInDate = "";

    /**
     * 订单离店时间
     */
    private String checkOutDate = "";

    /**
     * 预订房间数目
     */
    private String roomQuantity = "";

    /**
     * 最早抵店时间
     */
    private String earlyArrTime = "";

    /**
     * 最晚抵店时间
     */
    private String lateArrTime = "";

    /**
     * 房间名称
     */
    private String roomName = "";

    /**
     * 含早描述
     */
    private String breakfast = "";

    /**
     * 备注
     */
    private String remark = "";

    /**
     * 联系人姓名
     */
    private String contactName = "";

    /**
     * 联系人手机号码
     */
    private String contactMobile = "";

    /**
     * 入住人
     */
    private String checkInPassengers = "";

    /**
     * 担保信息
     */
    private String guaranteeInfo = "";

    /**
     * 支付方式
     */
    private String paymentType = "";

    /**
     * 联系人邮箱
     */
    private String contactEmail = "";

    /**
     * 订单日期
     */
    private String orderDate = "";

    /**
     * 最末取消时间
     */
    private String lastCancelTime = "";

    /**
     * Returns "" until a setter or the response parser stores a value, and returns null only if
     * null was passed to the setter.
     */
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getHotelID() {
        return hotelID;
    }

    public void setHotelID(String hotelID) {
        this.hotelID = hotelID;
    }

    public String getMaskedHotelID() {
        return maskedHotelID;
    }

    public void setMaskedHotelID(String maskedHotelID) {
        this.maskedHotelID = maskedHotelID;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * The parameter name differs from the field, but the value is stored in orderStatus and read
     * back by getOrderStatus.
     */
    public void setOrderStatus(String hotelOrderStatus) {
        this.orderStatus = hotelOrderStatus;
    }

    /**
     * The amount is kept as text exactly as delivered; nothing here parses or formats it as a
     * number, so callers must convert it themselves.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getMaskedHotelName() {
        return maskedHotelName;
    }

    public void setMaskedHotelName(String maskedHotelName) {
        this.maskedHotelName = maskedHotelName;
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

    public String getHotelFax() {
        return hotelFax;
    }

    public void setHotelFax(String hotelFax) {
        this.hotelFax = hotelFax;
    }

    /**
     * Dates and times in this class, including check-in, check-out, the arrival window, order date
     * and last cancel time, are stored as unparsed strings, so their format is whatever the setter
     * received.
     */
    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    /**
     * Room quantity is also a string; a caller that needs a count must parse it and handle "" for
     * an unset value.
     */
    public String getRoomQuantity() {
        return roomQuantity;
    }

    public void setRoomQuantity(String roomQuantity) {
        this.roomQuantity = roomQuantity;
    }

    public String getEarlyArrTime() {
        return earlyArrTime;
    }

    public void setEarlyArrTime(String earlyArrTime) {
        this.earlyArrTime = earlyArrTime;
    }

    public String getLateArrTime() {
        return lateArrTime;
    }

    public void setLateArrTime(String lateArrTime) {
        this.lateArrTime = lateArrTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getCheckInPassengers() {
        return checkInPassengers;
    }

    public void setCheckInPassengers(String checkInPassengers) {
        this.checkInPassengers = checkInPassengers;
    }

    public String getGuaranteeInfo() {
        return guaranteeInfo;
    }

    public void setGuaranteeInfo(String guaranteeInfo) {
        this.guaranteeInfo = guaranteeInfo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getLastCancelTime() {
        return lastCancelTime;
    }

    public void setLastCancelTime(String lastCancelTime) {
        this.lastCancelTime = lastCancelTime;
    }

    /**
     * Resets all twenty-seven instance fields to "" rather than null, so getters keep returning
     * non-null strings after a reset. handleResponseEntity runs this before parsing, so values
     * from an earlier response cannot carry over into a new one. A field added to the class must
     * also be added here.
     */
    @Override
    public void clean() {
        orderID = "";
        hotelID = "";
        maskedHotelID = "";
        orderStatus = "";
        orderAmount = "";
        cityName = "";
        hotelName = "";
        maskedHotelName = "";
        hotelAddress = "";
        hotelTelephone = "";
        hotelFax = "";
        checkInDate = "";
        checkOutDate = "";
        roomQuantity = "";
        earlyArrTime = "";
        lateArrTime = "";
        roomName = "";
        breakfast = "";
        remark = "";
        contactName = "";
        contactMobile = "";
        checkInPassengers = "";
        guaranteeInfo = "";
        paymentType = "";
        contactEmail = "";
        orderDate = "";
        lastCancelTime = "";
    }

    /**
     * Relies on super.clone() for a field copy; because every field is an immutable String,
     * sharing the references is enough for original and copy to change independently through their
     * setters.
     */
    @Override
    public GetHotelOrderDetailResponse clone() {
        GetHotelOrderDetailResponse cloneModel = null;
        try {
            cloneModel = (GetHotelOrderDetailResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            // If the superclass refuses to clone, the exception is only logged and the method
            // returns null, so callers must check the result.
            LogUtil.d("Exception", e);
        }
        return cloneModel;
    }
}
