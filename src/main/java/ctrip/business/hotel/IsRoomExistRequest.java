/*
 * Builds the query asking whether a room exists for a hotel over a check-in and check-out date
 * pair. The string fields are filled through setters. excuteRequest() then wraps this object in a
 * BusinessRequestEntity tagged with business ID 220 and hands it to the inherited sendService(),
 * returning whatever response type the caller expects.
 */
package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

public class IsRoomExistRequest extends CtripRequestBean {
	
	private static final long serialVersionUID = -2664291625101585695L;
	private String hotelID = ""; // 酒店id
	private String checkInDate = ""; // 入住日期
	private String checkOutDate = ""; // 离店日期
	private String roomInfoID = ""; // 房间信息id
	private String serviceVersion = "";
	private String onLineDisplay = "";

	public void setHotelID(String hotelID) {
		this.hotelID = hotelID;
	}

	public String getHotelID() {
		return hotelID;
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

	public void setRoomInfoID(String roomInfoID) {
		this.roomInfoID = roomInfoID;
	}

	public String getRoomInfoID() {
		return roomInfoID;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public String getOnLineDisplay() {
		return onLineDisplay;
	}

	public void setOnLineDisplay(String onLineDisplay) {
		this.onLineDisplay = onLineDisplay;
	}

	/**
	 * Blanks all six fields, including serviceVersion and onLineDisplay, which toString() does not
	 * print.
	 */
	@Override
	public void clean() {
		hotelID = "";
		checkInDate = "";
		checkOutDate = "";
		roomInfoID = "";
		serviceVersion = "";
		onLineDisplay = ""; 
	}

	/**
	 * Joins labels and values with no separator between pairs. For example, hotelID "12", empty
	 * dates and roomInfoID "7" render as "HotelID:12CheckInDate:CheckOutDate:RoomInfoID:7" between
	 * two "\n\r" pairs.
	 */
	@Override
	public String toString() {
		StringBuffer responseMessage = new StringBuffer();
		responseMessage.append("IsRoomExistRequest -->>");
		responseMessage.append("\n\r");
		responseMessage.append("HotelID:");
		responseMessage.append(hotelID);
		responseMessage.append("CheckInDate:");
		responseMessage.append(checkInDate);
		responseMessage.append("CheckOutDate:");
		responseMessage.append(checkOutDate);
		responseMessage.append("RoomInfoID:");
		responseMessage.append(roomInfoID);
		responseMessage.append("\n\r");
		return new String(responseMessage);
	}
	
	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		// The entity is filled with the business ID and this request before sending. The ID is
		// what separates this call from the hotel list search, which uses 200.
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(220);
		requestEntity.setRequestBean(this);
		return sendService(requestEntity);
	}

}
