/*
 * Describes one bookable room in a hotel detail: prices, room attributes, booking and payment
 * status, a block of gift offer fields and an extra promotion text. Every value is a string
 * defaulting to "", and this class does no parsing or checking. clean() returns every field to ""
 * so an instance can be refilled. clone() gives a copy that shares the same immutable String
 * values but changes independently through the setters.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

import java.io.Serializable;

/** 
 * 房间内部详情数据
 */
public class RoomDetailModel extends CtripNotSingletonBean implements Serializable {

	private static final long serialVersionUID = -2321272590484947931L;
	
	/**
	 * Prices are stored as text exactly as set, for example "458" rather than 458, so arithmetic
	 * needs parsing and must treat "" as missing.
	 */
	private String  listPrice = "";	//	*	挂牌价
	private String  price = "";	//	*	预定价格
	private String  breakfast = "";	//	*	早餐方式
	private String  roomType = "";	//	*	房型
	private String  roomName = ""; 	//	*	房间名称

    /**
     * roomInfoId and roomID are separate fields; setting one never touches the other.
     */
    private String  roomInfoId = "";	// 	*	房间id
    private String  internet = "";		//	*	是否有网络
    private String  roomArea = "";		//	*	房间area
    private String  floorRange = "";	//	*	floorRange
    /**
     * Yes/no attributes such as this one are strings, not booleans, and this class imposes no
     * encoding on them.
     */
    private String  addBed = "";		//	*	是否有加床
    private String  smokingRoom = "";	//	*	是非是吸烟房
    private String  bedType = "";		//	*	床的类型
    private String  roomURL = ""; 		//	*	roomURL
   
    private String  roomRemark = ""; 	///	*	备注
    /**
     * A string like the other flags; nothing here derives it from bookStatus or roomStatus.
     */
    private String  isCanBook = ""; 	///	*	是否可以预订
    private String  applicability = ""; ///	*	适应
    private String  specialRemark = ""; ///	*	特殊备注
    private String  roomPayType	= ""; 	///	*	支付方式
    private String  persons	= ""; 		///	*	入住人数
   
    /**
     * Stored as given; it is not computed from price or listPrice.
     */
    private String  avePrice = ""; 		///	*	平均值
    private String  bookStatus = ""; 	///	*	预定状态
    private String  roomStatus	= ""; 	///	*	房间状态
    private String  holdRoom = ""; 		///	*	保留房
    private String  customerRemark	= ""; ///	*	消费者备注
    private String  roomID	= ""; 		///	*	房间id
   
    /**
     * Each gift field is set on its own and the class does not tie them together, so giftValue can
     * be empty while giftType is filled.
     */
    private String  giftText	= ""; 	///	*	礼品支持文本 等值文字
    private String  giftType	= ""; 	///	*	礼品支持文本 礼品形式
    private String  giftValue	= ""; 	///	*	礼品支持文本 打包礼品，金额
    private String  giftNight	= ""; 	///	*	礼品支持文本 打包礼品间夜数
    private String  giftTotalCount	= ""; ///	*	礼品支持文本 礼品总数
    private String  isTravelMoney = ""; ///	*	是否可以领取旅游券
    /**
     * Dates stay as the raw strings passed to the setter, in whatever format those strings have.
     */
    private String  giftEffectDate	= ""; ///	*	礼品生效日期
    private String  giftExpireDate	= ""; ///	*	礼品失效日期
    private String  giftName	= ""; 	///	*	礼品名称
    private String  giftDescription	= ""; ///	*	礼品描述
   
    private String  promotInfo	= ""; 	///	*	附加取值信息
   

	public String getListPrice() {
		return listPrice;
	}

	/**
	 * Setters store null as given, so getters can return null after set(null) even though each
	 * field starts as "".
	 */
	public void setListPrice(String listPrice) {
		this.listPrice = listPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomInfoId() {
		return roomInfoId;
	}

	public void setRoomInfoId(String roomInfoId) {
		this.roomInfoId = roomInfoId;
	}

	public String getInternet() {
		return internet;
	}

	public void setInternet(String internet) {
		this.internet = internet;
	}

	public String getRoomArea() {
		return roomArea;
	}

	public void setRoomArea(String roomArea) {
		this.roomArea = roomArea;
	}

	public String getFloorRange() {
		return floorRange;
	}

	public void setFloorRange(String floorRange) {
		this.floorRange = floorRange;
	}

	public String getAddBed() {
		return addBed;
	}

	public void setAddBed(String addBed) {
		this.addBed = addBed;
	}

	public String getSmokingRoom() {
		return smokingRoom;
	}

	public void setSmokingRoom(String smokingRoom) {
		this.smokingRoom = smokingRoom;
	}

	public String getBedType() {
		return bedType;
	}

	public void setBedType(String bedType) {
		this.bedType = bedType;
	}

	public String getRoomURL() {
		return roomURL;
	}

	public void setRoomURL(String roomURL) {
		this.roomURL = roomURL;
	}

	public String getRoomRemark() {
		return roomRemark;
	}

	public void setRoomRemark(String roomRemark) {
		this.roomRemark = roomRemark;
	}

	public String getIsCanBook() {
		return isCanBook;
	}

	public void setIsCanBook(String isCanBook) {
		this.isCanBook = isCanBook;
	}

	public String getApplicability() {
		return applicability;
	}

	public void setApplicability(String applicability) {
		this.applicability = applicability;
	}

	public String getSpecialRemark() {
		return specialRemark;
	}

	public void setSpecialRemark(String specialRemark) {
		this.specialRemark = specialRemark;
	}

	public String getRoomPayType() {
		return roomPayType;
	}

	public void setRoomPayType(String roomPayType) {
		this.roomPayType = roomPayType;
	}

	public String getPersons() {
		return persons;
	}

	public void setPersons(String persons) {
		this.persons = persons;
	}

	public String getAvePrice() {
		return avePrice;
	}

	public void setAvePrice(String avePrice) {
		this.avePrice = avePrice;
	}

	public String getBookStatus() {
		return bookStatus;
	}

	public void setBookStatus(String bookStatus) {
		this.bookStatus = bookStatus;
	}

	public String getRoomStatus() {
		return roomStatus;
	}

	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}

	public String getHoldRoom() {
		return holdRoom;
	}

	public void setHoldRoom(String holdRoom) {
		this.holdRoom = holdRoom;
	}

	public String getCustomerRemark() {
		return customerRemark;
	}

	public void setCustomerRemark(String customerRemark) {
		this.customerRemark = customerRemark;
	}

	public String getRoomID() {
		return roomID;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public String getGiftText() {
		return giftText;
	}

	public void setGiftText(String giftText) {
		this.giftText = giftText;
	}

	public String getGiftType() {
		return giftType;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public String getGiftValue() {
		return giftValue;
	}

	public void setGiftValue(String giftValue) {
		this.giftValue = giftValue;
	}

	public String getGiftNight() {
		return giftNight;
	}

	public void setGiftNight(String giftNight) {
		this.giftNight = giftNight;
	}

	public String getGiftTotalCount() {
		return giftTotalCount;
	}

	public void setGiftTotalCount(String giftTotalCount) {
		this.giftTotalCount = giftTotalCount;
	}

	public String getIsTravelMoney() {
		return isTravelMoney;
	}

	public void setIsTravelMoney(String isTravelMoney) {
		this.isTravelMoney = isTravelMoney;
	}

	public String getGiftEffectDate() {
		return giftEffectDate;
	}

	public void setGiftEffectDate(String giftEffectDate) {
		this.giftEffectDate = giftEffectDate;
	}

	public String getGiftExpireDate() {
		return giftExpireDate;
	}

	public void setGiftExpireDate(String giftExpireDate) {
		this.giftExpireDate = giftExpireDate;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftDescription() {
		return giftDescription;
	}

	public void setGiftDescription(String giftDescription) {
		this.giftDescription = giftDescription;
	}

	public String getPromotInfo() {
		return promotInfo;
	}

	public void setPromotInfo(String promotInfo) {
		this.promotInfo = promotInfo;
	}

	/** 
	 *	清除数据
	 */
	@Override
	public void clean() {
		//	在这个事件里面清除对应的模型数据对象
        listPrice = "";
        // Every field is reset in declaration order, so a reused instance shows nothing from its
        // previous fill.
        price = "";
        breakfast = "";
        roomType = "";
        roomName = "";

        roomInfoId = "";
        internet = "";
        roomArea = "";
        floorRange = "";
        addBed = "";

        smokingRoom = "";
        bedType = "";
        roomURL = "";
        roomRemark = "";
        isCanBook = "";

        applicability = "";
        specialRemark = "";
        roomPayType = "";
        persons = "";
        avePrice = "";

        bookStatus = "";
        roomStatus = "";
        holdRoom = "";
        customerRemark = "";
        roomID = "";

        giftText = "";
        giftType = "";
        giftValue = "";
        giftNight = "";
        giftTotalCount = "";

        isTravelMoney = "";
        giftEffectDate = "";
        giftExpireDate = "";
        giftName = "";
        giftDescription = "";

        // promotInfo is reset last; a field added to the class must also be reset here or it
        // survives clean().
        promotInfo = "";
	}
	
	/** 
	 *	复制对象
	 */
	@Override
	public RoomDetailModel clone() {
		RoomDetailModel cloneModel = null;
		try {
			// super.clone() supplies the copy. Because all fields are Strings, the copy and the
			// original can share values and still change independently through the setters.
			cloneModel = (RoomDetailModel) super.clone();
		} catch (CloneNotSupportedException e) {
			// The error is logged and swallowed, and the method then returns null, so callers must
			// check the result.
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
