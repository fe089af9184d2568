/*
 * Builds and sends the query for a room's guarantee amount. It carries the user, room, stay dates,
 * payment type, room count, latest arrival time and a service version, all as strings. A caller
 * fills it through the setters and then calls excuteRequest(), which wraps this object in a
 * BusinessRequestEntity and passes it to sendService. clean() empties the fields for reuse, and
 * toString() gives a text dump of them.
 */
package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

/** 
 * 查询房间担保金额
 * @explain 房间担保amount的查询<br>
 * @see CtripRequestBean 
 */
public class RoomGuaranteeRequest extends CtripRequestBean {

	private static final long serialVersionUID = -5921901623756673834L;

	private String  uID = "";			//	*	用户ID
    private String  roomID = "";		//	*	房间的唯一标识
    /**
     * Both dates are sent exactly as set; nothing in this class compares checkInDate with
     * checkOutDate.
     */
    private String  checkInDate = "";	//	*	入住日期
    private String  checkOutDate = "";	//	*	离开日期

    private String  balanceType = "";	//	*	付款方式
    /**
     * Kept as text, for example "2" for two rooms, and never parsed here.
     */
    private String  quantity = "";		//	*	房间预定数量
    private String  latestArriveTime = "";	//	*	最晚到达时间
    private String  serviceVersion = "";	//	*	服务器端版本号

    /* 设置用户ID */
	public void setUID(String uID) {
		this.uID = uID;
	}
	/* 获取用户ID */
	public String getUID() {
		return uID;
	}
	/* 设置房间的唯一标识 */
	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}
	/* 获取房间的唯一标识 */
	public String getRoomID() {
		return roomID;
	}
	/* 设置入住日期 */
	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}
	/* 获取入住日期 */
	public String getCheckInDate() {
		return checkInDate;
	}
	/* 设置离开日期 */
	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
	/* 获取离开日期 */
	public String getCheckOutDate() {
		return checkOutDate;
	}
	/* 设置付款方式 */
	public void setBalanceType(String balanceType) {
		this.balanceType = balanceType;
	}
	/* 获取付款方式 */
	public String getBalanceType() {
		return balanceType;
	}
	/* 设置房间预定数量 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
	/* 获取房间预定数量 */
	public String getQuantity() {
		return quantity;
	}
	/* 设置最晚到达时间 */
	public void setLatestArriveTime(String latestArriveTime) {
		this.latestArriveTime = latestArriveTime;
	}
	/* 获取最晚到达时间 */
	public String getLatestArriveTime() {
		return latestArriveTime;
	}
	/* 设置服务器端版本号 */
	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}
	/* 获取服务器端版本号 */
	public String getServiceVersion() {
		return serviceVersion;
	}
	
	/**
	 * Resets only the fields declared in this class, each back to "".
	 */
	@Override
	public void clean() {
		//	在这个事件里面清除对应的模型数据对象
		uID = "";
		roomID = "";
		checkInDate = "";
		checkOutDate = "";
		balanceType = "";
		quantity = "";
		latestArriveTime = "";
		serviceVersion = "";
	}
	
	/** 
	 *	输出属性说明
	 */
	@Override
	public String toString() {
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("RoomGuaranteeRequest -->>");
		// Values follow labels with no separator, so uID "u1" and roomID "r2" print as
		// "UID:u1RoomID:r2".
		responseMessage.append("\n\r");
		responseMessage.append("UID:");
		responseMessage.append(uID);
		responseMessage.append("RoomID:");
		responseMessage.append(roomID);
		responseMessage.append("CheckInDate:");
		responseMessage.append(checkInDate);
		responseMessage.append("CheckOutDate:");
		responseMessage.append(checkOutDate);
		responseMessage.append("BalanceType:");
		responseMessage.append(balanceType);
		responseMessage.append("Quantity:");
		responseMessage.append(quantity);
		responseMessage.append("LatestArriveTime:");
		responseMessage.append(latestArriveTime);
		responseMessage.append("ServiceVersion:");
		responseMessage.append(serviceVersion);
		responseMessage.append("\n\r");

		return new String(responseMessage);
	}

	/** 
	 *	发送房间担保查询请求
	 */
	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		// The entity is tagged with business ID 218 and given this request before sendService
		// receives it, so both steps must come first.
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(218);
		requestEntity.setRequestBean(this);

		// T is inferred from the caller's target type, so assigning to a RoomGuaranteeResponse
		// needs no cast; a mismatched type shows up as a ClassCastException at the caller.
		return this.sendService(requestEntity);
	}
}
