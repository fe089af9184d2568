/*
 * Represents one entry in the hotel order list: booking date, hotel name and ID with their masked
 * variants, order state, amount, ID, comment flag and order type, all stored as strings that start
 * as "". HotelOrderListResponse holds these models in its itemList. It calls clone() on each item
 * when it copies itself, so each copy must stand on its own. clean() blanks every field.
 */
package ctrip.business.other;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

import java.io.Serializable;

public class HotelOrderModel extends CtripNotSingletonBean implements Serializable {

    /**
     * Fixed serialization version, so stored or transferred instances stay compatible as long as
     * the field layout is kept.
     */
    private static final long serialVersionUID = -4798125647666299342L;
    /**
     * 预订时的时间
     */
    private String bookingDate = "";

    /**
     * 酒店名称
     */
    private String hotelName = "";

    /**
     * 酒店名称(隐藏)
     */
    private String maskedHotelName = "";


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
    private String orderState = "";

    /**
     * 订单金额
     */
    private String orderMoney = "";

    /**
     * 订单ID
     */
    private String orderID = "";

    /**
     * 是否可评论
     */
    private String canComment = "";

    /**
     * 订单类型
     */
    private String orderType = "";

    public String getBookingDate() {
        return bookingDate;
    }

    /**
     * Setter parameters here are capitalized, but each one is assigned to the matching lower-case
     * field.
     */
    public void setBookingDate(String BookingDate) {
        this.bookingDate = BookingDate;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String HotelName) {
        this.hotelName = HotelName;
    }

    public String getMaskedHotelName() {
        return maskedHotelName;
    }

    public void setMaskedHotelName(String maskedHotelName) {
        this.maskedHotelName = maskedHotelName;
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

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String OrderState) {
        this.orderState = OrderState;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String OrderMoney) {
        this.orderMoney = OrderMoney;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String OrderID) {
        this.orderID = OrderID;
    }

    /**
     * The comment flag is a string, not a boolean; this class does not interpret its value, so
     * callers decide which strings mean yes.
     */
    public String getCanComment() {
        return canComment;
    }

    public void setCanComment(String canComment) {
        this.canComment = canComment;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Resets all ten fields to "", so every getter returns an empty string, not null, after a
     * reset.
     */
    @Override
    public void clean() {

        bookingDate = "";
        hotelName = "";
        maskedHotelName = "";
        hotelID = "";
        maskedHotelID = "";
        orderState = "";
        orderMoney = "";
        orderID = "";
        canComment = "";
        orderType = "";
    }

    /**
     * Returns a field copy made by super.clone(); the String fields are immutable, so no deeper
     * copy is needed. If cloning fails, the exception is logged and null is returned.
     */
    @Override
    public HotelOrderModel clone() {
        HotelOrderModel cloneModel = null;
        try {
            cloneModel = (HotelOrderModel) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtil.d("Exception", e);
        }
        return cloneModel;
    }
}
