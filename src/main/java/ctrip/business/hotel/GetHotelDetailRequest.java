package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

/**
 * Request for one hotel's details. Every field starts as "" and clean() returns it to "", so
 * equals() can call equals on the getters of both objects.
 */
public class GetHotelDetailRequest extends CtripRequestBean implements Cloneable {

	private static final long serialVersionUID = -4050700340292137007L;
	private String hotelId = "";
	private String checkInDate = "";
	private String checkOutDate = "";
	private String hotelPicHeight = "";
	private String hotelPicWidth = "";
	private String roomPicHeight = "";
	private String roomPicWidth = "";
	private String hotelInfoId = "";
	private String serviceVersion = "";
	private String cityID = "";
	private String uID = "";

	/**
	 * @return the hotelId
	 */
	public String getHotelId() {
		return hotelId;
	}

	/**
	 * @param hotelId the hotelId to set
	 */
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	/**
	 * @return the checkInDate
	 */
	public String getCheckInDate() {
		return checkInDate;
	}

	/**
	 * @param checkInDate the checkInDate to set
	 */
	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	/**
	 * @return the checkOutDate
	 */
	public String getCheckOutDate() {
		return checkOutDate;
	}

	/**
	 * @param checkOutDate the checkOutDate to set
	 */
	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	/**
	 * @return the hotelPicHeight
	 */
	public String getHotelPicHeight() {
		return hotelPicHeight;
	}

	/**
	 * @param hotelPicHeight the hotelPicHeight to set
	 */
	public void setHotelPicHeight(String hotelPicHeight) {
		this.hotelPicHeight = hotelPicHeight;
	}

	/**
	 * @return the hotelPicWidth
	 */
	public String getHotelPicWidth() {
		return hotelPicWidth;
	}

	/**
	 * @param hotelPicWidth the hotelPicWidth to set
	 */
	public void setHotelPicWidth(String hotelPicWidth) {
		this.hotelPicWidth = hotelPicWidth;
	}

	/**
	 * @return the roomPicHeight
	 */
	public String getRoomPicHeight() {
		return roomPicHeight;
	}

	/**
	 * @param roomPicHeight the roomPicHeight to set
	 */
	public void setRoomPicHeight(String roomPicHeight) {
		this.roomPicHeight = roomPicHeight;
	}

	/**
	 * @return the roomPicWidth
	 */
	public String getRoomPicWidth() {
		return roomPicWidth;
	}

	/**
	 * @param roomPicWidth the roomPicWidth to set
	 */
	public void setRoomPicWidth(String roomPicWidth) {
		this.roomPicWidth = roomPicWidth;
	}

	/**
	 * @return the serviceVersion
	 */
	public String getServiceVersion() {
		return serviceVersion;
	}

	/**
	 * @param serviceVersion the serviceVersion to set
	 */
	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}
	
	/**
	 * @return the hotelInfoId
	 */
	public String getHotelInfoId() {
		return hotelInfoId;
	}
	
	/**
	 * @param hotelInfoId the hotelInfoId to set
	 */
	public void setHotelInfoId(String hotelInfoId) {
		this.hotelInfoId = hotelInfoId;
	}

	public String getCityID() {
		return cityID;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getUID() {
		return uID;
	}

	public void setUID(String uID) {
		this.uID = uID;
	}

	/**
	 * Static accessor for the serialization constant. It carries no request data.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public void clean() {
		hotelId = "";
		checkInDate = "";
		checkOutDate = "";
		hotelPicHeight = "";
		hotelPicWidth = "";
		roomPicHeight = "";
		roomPicWidth = "";
		hotelInfoId = "";
		serviceVersion = "";
		cityID = "";
		uID = "";
	}

	/**
	 * Only the check-in date, check-out date and hotel ID are compared. Two requests that differ
	 * only in picture sizes, hotelInfoId, serviceVersion, cityID or uID count as equal. The
	 * argument's three fields must be non-null: a null given to one of their setters makes this
	 * throw NullPointerException.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = false;
		if (object instanceof GetHotelDetailRequest) {
			GetHotelDetailRequest hotelQuickPassRequest = (GetHotelDetailRequest) object;
			if (hotelQuickPassRequest.getCheckInDate().equals(checkInDate)
					&& hotelQuickPassRequest.getHotelId().equals(hotelId)
					&& hotelQuickPassRequest.getCheckOutDate().equals(checkOutDate)) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * All fields are immutable Strings, so super.clone() gives an independent copy. On
	 * CloneNotSupportedException the method logs and returns null.
	 */
	@Override
	public GetHotelDetailRequest clone() {
		GetHotelDetailRequest request = null;
		try {
			request = (GetHotelDetailRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return request;
	}

	/**
	 * The request goes out under business ID 202, and GetHotelCommentRequest uses 219.
	 */
	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(202);
		requestEntity.setRequestBean(this);
		return sendService(requestEntity);
	}

}
