package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * One hotel comment, as held in the item list of GetHotelCommentResponse. Fields start as null,
 * unlike the response and request beans, whose fields start as "".
 */
public class GetHotelCommentModel extends CtripNotSingletonBean {
	
	private static final long serialVersionUID = 2547702341989692230L;
	private String writingID;
	private String userID;
	private String nickName;
	private String hotelID;
	private String hotelName;
	private String roomName;
	private String writingDate;
	private String commentSubject;
	/**
	 * The accessors keep this field's spelling, so renaming it means renaming the public getter
	 * and setter that callers use.
	 */
	private String commetContent;
	private String identityTxt;
	/**
	 * This field and the four rating fields below are text. Nothing here checks their format or
	 * range, so any number parsing is left to the reader.
	 */
	private String customspoint;
	private String ratingRoom;
	private String ratingAtmosphere;
	private String ratingService;
	private String ratingCostBenefit;
	private String orderID;

	/**
	 * @param writingID the writingID to set
	 */
	public void setWritingID(String writingID) {
		this.writingID = writingID;
	}
	/**
	 * @return the writingID
	 */
	public String getWritingID() {
		return writingID;
	}
	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
	/**
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}
	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}
	/**
	 * @param hotelID the hotelID to set
	 */
	public void setHotelID(String hotelID) {
		this.hotelID = hotelID;
	}
	/**
	 * @return the hotelID
	 */
	public String getHotelID() {
		return hotelID;
	}
	/**
	 * @param hotelName the hotelName to set
	 */
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	/**
	 * @return the hotelName
	 */
	public String getHotelName() {
		return hotelName;
	}
	/**
	 * @param roomName the roomName to set
	 */
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	/**
	 * @return the roomName
	 */
	public String getRoomName() {
		return roomName;
	}
	/**
	 * @param writingDate the writingDate to set
	 */
	public void setWritingDate(String writingDate) {
		this.writingDate = writingDate;
	}
	/**
	 * @return the writingDate
	 */
	public String getWritingDate() {
		return writingDate;
	}
	/**
	 * @param commentSubject the commentSubject to set
	 */
	public void setCommentSubject(String commentSubject) {
		this.commentSubject = commentSubject;
	}
	/**
	 * @return the commentSubject
	 */
	public String getCommentSubject() {
		return commentSubject;
	}
	/**
	 * @param commetContent the commetContent to set
	 */
	public void setCommetContent(String commetContent) {
		this.commetContent = commetContent;
	}
	/**
	 * @return the commetContent
	 */
	public String getCommetContent() {
		return commetContent;
	}
	/**
	 * @param identityTxt the identityTxt to set
	 */
	public void setIdentityTxt(String identityTxt) {
		this.identityTxt = identityTxt;
	}
	/**
	 * @return the identityTxt
	 */
	public String getIdentityTxt() {
		return identityTxt;
	}
	/**
	 * @param customspoint the customspoint to set
	 */
	public void setCustomspoint(String customspoint) {
		this.customspoint = customspoint;
	}
	/**
	 * @return the customspoint
	 */
	public String getCustomspoint() {
		return customspoint;
	}
	/**
	 * @param ratingRoom the ratingRoom to set
	 */
	public void setRatingRoom(String ratingRoom) {
		this.ratingRoom = ratingRoom;
	}
	/**
	 * @return the ratingRoom
	 */
	public String getRatingRoom() {
		return ratingRoom;
	}
	/**
	 * @param ratingAtmosphere the ratingAtmosphere to set
	 */
	public void setRatingAtmosphere(String ratingAtmosphere) {
		this.ratingAtmosphere = ratingAtmosphere;
	}
	/**
	 * @return the ratingAtmosphere
	 */
	public String getRatingAtmosphere() {
		return ratingAtmosphere;
	}
	/**
	 * @param ratingService the ratingService to set
	 */
	public void setRatingService(String ratingService) {
		this.ratingService = ratingService;
	}
	/**
	 * @return the ratingService
	 */
	public String getRatingService() {
		return ratingService;
	}
	/**
	 * @param ratingCostBenefit the ratingCostBenefit to set
	 */
	public void setRatingCostBenefit(String ratingCostBenefit) {
		this.ratingCostBenefit = ratingCostBenefit;
	}
	/**
	 * @return the ratingCostBenefit
	 */
	public String getRatingCostBenefit() {
		return ratingCostBenefit;
	}
	/**
	 * @param orderID the orderID to set
	 */
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	/**
	 * @return the orderID
	 */
	public String getOrderID() {
		return orderID;
	}
	
	/**
	 * Every field is an immutable String, so the shallow copy from super.clone() needs no further
	 * work. On CloneNotSupportedException the method logs and returns null.
	 */
	@Override
	public GetHotelCommentModel clone() {
		GetHotelCommentModel cloneModel = null;
		try {
			cloneModel = (GetHotelCommentModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}

}
