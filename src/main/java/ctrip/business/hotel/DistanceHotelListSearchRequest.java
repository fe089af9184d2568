/*
 * Callers fill the search criteria through the setters and then call excuteRequest. It attaches
 * this bean to the entity from BusinessRequestEntity.getInstance() and returns what sendService
 * gives back. clean can be called between searches so the same bean is reused.
 */
package ctrip.business.hotel;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;

/**
 * Hotel search around a position, sent under business ID 201. Every criterion is a string holding
 * "" after construction.
 */
public class DistanceHotelListSearchRequest extends CtripRequestBean {

	private static final long serialVersionUID = -3904720957618370412L;// 序列化id

	private String latitude = ""; // 纬度
	private String longitude = ""; // 经度
	private String checkInDate = ""; // 入住日期
	private String checkOutDate = ""; // 离店日期
	/**
	 * Prices are held as strings like every other criterion, so the caller formats the numbers.
	 * Nothing here checks that lowPrice is not above highPrice.
	 */
	private String lowPrice = ""; // 底价
	private String highPrice = ""; // 高价
	private String keyWord = ""; // 酒店关键字
	private String orderName = ""; // 排列字段
	private String orderType = ""; // 升序降序
	private String star = ""; // 星级
	private String radium = ""; // 搜索半径
	private String hotelPicHeight = "";
	private String hotelPicWidth = "";
	/**
	 * clean() does not reset pageNumber, so a caller starting a new search must set it again.
	 */
	private String pageNumber = ""; // 要求获取第几页的酒店数据
	private String serviceVersion = "";

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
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

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getRadium() {
		return radium;
	}

	public void setRadium(String radium) {
		this.radium = radium;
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

	/**
	 * Resets the position and filters. Like the city search, it keeps orderName, orderType,
	 * pageNumber, serviceVersion and the picture size.
	 */
	@Override
	public void clean() {
		// Unlike FlightOrderDetailRequest.clean(), this does not call super.clean(), so any state
		// held by the parent is left as it is.
		latitude = ""; // 纬度
		longitude = ""; // 经度
		checkInDate = ""; // 入住日期
		checkOutDate = ""; // 离店日期
		lowPrice = ""; // 底价
		highPrice = ""; // 高价
		keyWord = "";// 酒店关键字
		star = ""; // 星级
		radium = ""; // 搜索半径
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		// The business ID is set and this bean is attached before sendService receives the entity.
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		requestEntity.setBusinessID(201);
		requestEntity.setRequestBean(this);

		// The response from sendService is returned unchanged.
		return sendService(requestEntity);
	}
}
