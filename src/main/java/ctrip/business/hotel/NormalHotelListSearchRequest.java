/*
 * Collects the criteria for a paged hotel list search as strings: city, stay dates, price range,
 * star, keyword, sort field and direction, picture size, page number, service version, and area,
 * metro and brand filters. equals() and hashCode() both look at the same thirteen of these fields,
 * so requests matching on them compare equal and hash alike. excuteRequest() sends the object
 * under business ID 200, and clone() gives a field copy.
 */
package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

import java.util.Arrays;

public class NormalHotelListSearchRequest extends CtripRequestBean implements Cloneable {

	private static final long serialVersionUID = 6469349844314569744L;// 序列化id

	private String checkInCityID = ""; // 入住城市id
	private String checkInDate = ""; // 入住日期
	private String checkOutDate = ""; // 离店日期
	private String lowPrice = ""; // 底价
	private String highPrice = ""; // 高价
	private String star = ""; // 星级
	private String keyWord = "";// 酒店关键字
	private String orderName = ""; // 排列字段
	private String orderType = ""; // 升序降序
	private String hotelPicHeight = "";
	private String hotelPicWidth = "";
	private String pageNumber = ""; // 要求获取第几页的酒店数据
	private String serviceVersion = "";
	private String commercialZone = ""; // 商圈id
	private String cantonZone = ""; // 行政区id
	private String metro = "";// 地铁id
	private String brandId = ""; // 酒店所属于的链锁品牌Id

	public String getCheckInCityID() {
		return checkInCityID;
	}

	public void setCheckInCityID(String checkInCityID) {
		this.checkInCityID = checkInCityID;
	}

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

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}

	public String getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(String highPrice) {
		this.highPrice = highPrice;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getHotelPicHeight() {
		return hotelPicHeight;
	}

	public void setHotelPicHeight(String hotelPicHeight) {
		this.hotelPicHeight = hotelPicHeight;
	}

	public String getHotelPicWidth() {
		return hotelPicWidth;
	}

	public void setHotelPicWidth(String hotelPicWidth) {
		this.hotelPicWidth = hotelPicWidth;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public String getCommercialZone() {
		return commercialZone;
	}

	public void setCommercialZone(String commercialZone) {
		this.commercialZone = commercialZone;
	}

	public String getCantonZone() {
		return cantonZone;
	}

	public void setCantonZone(String cantonZone) {
		this.cantonZone = cantonZone;
	}

	public String getMetro() {
		return metro;
	}

	public void setMetro(String metro) {
		this.metro = metro;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	/**
	 * Blanks the city, date, price, star, keyword, zone, metro and brand filters. It leaves
	 * orderName, orderType, pageNumber, hotelPicHeight, hotelPicWidth and serviceVersion as they
	 * were, so after clean() the sort order and page still take part in equals() and hashCode().
	 */
	@Override
	public void clean() {
		checkInCityID = ""; // 入住城市id
		checkInDate = ""; // 入住日期
		checkOutDate = ""; // 离店日期
		highPrice = ""; // 高价
		lowPrice = ""; // 底价
		star = ""; // 星级
		keyWord = "";// 酒店关键字
		commercialZone = "";
		cantonZone = "";
		metro = "";
		brandId = "";
	}

	/**
	 * Two requests are equal when the thirteen listed fields match exactly. brandId,
	 * hotelPicHeight, hotelPicWidth and serviceVersion are not compared, so requests that differ
	 * only in brand count as equal. A null argument or one of another class gives false. Each
	 * comparison calls equals() on the other object's value, so a null field on the other request
	 * throws NullPointerException, while a null field only on this side yields false.
	 */
	@Override
	public boolean equals(Object o) {
		boolean flag = false;
		if (o instanceof NormalHotelListSearchRequest) {
			NormalHotelListSearchRequest hotelNormalInquireRequest = (NormalHotelListSearchRequest) o;
			// The && chain stops at the first mismatch. For example, different check-in cities
			// return false without the dates being looked at.
			if (hotelNormalInquireRequest.getCheckInCityID().equals(this.getCheckInCityID())
					&& hotelNormalInquireRequest.getCheckInDate().equals(this.getCheckInDate())
					&& hotelNormalInquireRequest.getCheckOutDate().equals(this.getCheckOutDate())
					&& hotelNormalInquireRequest.getLowPrice().equals(this.getLowPrice())
					&& hotelNormalInquireRequest.getHighPrice().equals(this.getHighPrice())
					&& hotelNormalInquireRequest.getStar().equals(this.getStar())
					&& hotelNormalInquireRequest.getKeyWord().equals(this.getKeyWord())
					&& hotelNormalInquireRequest.getOrderName().equals(this.getOrderName())
					&& hotelNormalInquireRequest.getOrderType().equals(this.getOrderType())
					&& hotelNormalInquireRequest.getPageNumber().equals(this.getPageNumber())
					&& hotelNormalInquireRequest.getCommercialZone().equals(this.getCommercialZone())
					&& hotelNormalInquireRequest.getCantonZone().equals(this.getCantonZone())
					&& hotelNormalInquireRequest.getMetro().equals(this.getMetro())) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Hashes exactly the fields that equals() compares, packed into an array, so equal requests
	 * always produce the same hash. Arrays.hashCode treats a null element as 0 rather than
	 * throwing.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { checkInCityID, checkInDate, checkOutDate, lowPrice, highPrice, star,
				keyWord, orderName, orderType, pageNumber, commercialZone, cantonZone, metro });
	}

	/**
	 * Returns a copy from super.clone(). All fields are immutable Strings, so changing a field on
	 * the copy leaves the original as it was. If CloneNotSupportedException is thrown, it is
	 * logged and null is returned.
	 */
	@Override
	public NormalHotelListSearchRequest clone() {
		NormalHotelListSearchRequest request = null;
		try {
			request = (NormalHotelListSearchRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return request;
	}
	
	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		// Uses the same sending path as IsRoomExistRequest, but under business ID 200, with this
		// object set as the request bean.
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(200);
		requestEntity.setRequestBean(this);
		
		return sendService(requestEntity);
	}
}
