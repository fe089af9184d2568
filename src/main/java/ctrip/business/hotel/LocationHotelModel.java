/*
 * Describes one hotel entry: identity, picture and star-licence links, names, rating, area, lowest
 * price, distance, coordinates, city, promotion, currency and gift or newness flags. Each is a
 * plain string that starts empty. Setters store values as given with no parsing or checks, so
 * number-like values such as price, distance or coordinates stay text until a caller converts
 * them. clean() blanks the fields, and clone() returns a field copy. Every field declared here is
 * an immutable String, so the copy and the original can be changed independently as far as these
 * fields go.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;

public class LocationHotelModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = -421156153225934310L;
	private String hotelID = ""; // 酒店id
	private String hotelUrl = ""; // 酒店图片url
	private String hotelName = ""; // 酒店名称
	private String star = ""; // 星级
	private String starLicence = ""; // 星级牌照url
	private String customerPoint = ""; // 顾客点评
	private String hotelArea = ""; // 酒店区域
	private String hotelLowPrice = ""; // 酒店最底价
	private String distance = ""; // 距离
	private String geoX = ""; // x坐标
	private String geoY = ""; // y坐标
	private String cityID = ""; // 所在城市id
	private String recommendPromote = ""; // 是否推荐
	private String currency = ""; // 货币
	private String currencyName = ""; // 货币名称
	private String hotelGiftType = ""; // 赠送类型
	private String hotelShortName = ""; // 酒店短名称
	private String isGift = "";	//是否有赠
	private String isNewest = "";	//是否为新酒店
	

	public void setHotelID(String hotelID) {
		this.hotelID = hotelID;
	}

	public String getHotelID() {
		return hotelID;
	}

	public void setHotelUrl(String hotelUrl) {
		this.hotelUrl = hotelUrl;
	}

	public String getHotelUrl() {
		return hotelUrl;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getStar() {
		return star;
	}

	public void setStarLicence(String starLicence) {
		this.starLicence = starLicence;
	}

	public String getStarLicence() {
		return starLicence;
	}

	public void setCustomerPoint(String customerPoint) {
		this.customerPoint = customerPoint;
	}

	public String getCustomerPoint() {
		return customerPoint;
	}

	public void setHotelArea(String hotelArea) {
		this.hotelArea = hotelArea;
	}

	public String getHotelArea() {
		return hotelArea;
	}

	public void setHotelLowPrice(String hotelLowPrice) {
		this.hotelLowPrice = hotelLowPrice;
	}

	public String getHotelLowPrice() {
		return hotelLowPrice;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDistance() {
		return distance;
	}

	public void setGeoX(String geoX) {
		this.geoX = geoX;
	}

	public String getGeoX() {
		return geoX;
	}

	public void setGeoY(String geoY) {
		this.geoY = geoY;
	}

	public String getGeoY() {
		return geoY;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCityID() {
		return cityID;
	}

	public void setRecommendPromote(String recommendPromote) {
		this.recommendPromote = recommendPromote;
	}

	public String getRecommendPromote() {
		return recommendPromote;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setHotelGiftType(String hotelGiftType) {
		this.hotelGiftType = hotelGiftType;
	}

	public String getHotelGiftType() {
		return hotelGiftType;
	}

	public void setHotelShortName(String hotelShortName) {
		this.hotelShortName = hotelShortName;
	}

	public String getHotelShortName() {
		return hotelShortName;
	}

	

	/**
	 * The flag getters and setters pass the string through unchanged. Any meaning of its value,
	 * such as which text counts as set, is left to the caller.
	 */
	public String getIsGift() {
		return isGift;
	}

	public String getIsNewest() {
		return isNewest;
	}

	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}

	public void setIsNewest(String isNewest) {
		this.isNewest = isNewest;
	}

	/**
	 * Resets all nineteen fields to "", including isGift and isNewest, so an instance reused for
	 * another hotel keeps nothing from the previous one.
	 */
	@Override
	public void clean() {
		hotelID = "";
		hotelUrl = "";
		hotelName = "";
		star = "";
		starLicence = "";
		customerPoint = "";
		hotelArea = "";
		hotelLowPrice = "";
		distance = "";
		geoX = "";
		geoY = "";
		cityID = "";
		recommendPromote = "";
		currency = "";
		currencyName = "";
		hotelGiftType = "";
		hotelShortName = "";
		isGift = "";
		isNewest = "";
	}
	
	/**
	 * Returns a copy made by super.clone(). No field is copied by hand, because every field
	 * declared here is a String and sharing it is harmless.
	 */
	@Override
	public LocationHotelModel clone(){
		LocationHotelModel cloneModel = null;
		try {
			cloneModel = (LocationHotelModel) super.clone();
		} catch (CloneNotSupportedException e) {
			// On CloneNotSupportedException the stack trace is printed and null is returned, so a
			// caller that dereferences the result without a check would get a
			// NullPointerException.
			e.printStackTrace();
		}
		return cloneModel;
	}
}
