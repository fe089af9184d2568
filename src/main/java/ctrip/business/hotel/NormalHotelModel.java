/*
 * Carries one hotel row of a list result as plain strings, covering identity, name, star level,
 * rating, lowest price, coordinates, zone, currency and gift flags. Every field starts as the
 * empty string, and clean() puts every field back to it so an instance can be refilled. clone()
 * gives the copy that NormalHotelListSearchResponse.clone() puts into its rebuilt list.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/** 
 * 一般酒店信息
 */
public class NormalHotelModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = 5146698649859634451L;
	
	/*/	号码	*/
	private String hotelId ="";
	/*/	酒店链接	*/
	private String hotelUrl ="";
	/*/	名称	*/
	private String hotelName ="";
	/*/	星级	*/
	private String star ="";
	/*/	星级牌照	*/
	private String starLicence ="";
	/*/	客户评级	*/
	private String customerPoint ="";
	/*/	酒店最低价	*/
	private String hotelLowPrice ="";
	/*/	经度位置	*/
	private String geoX ="";
	/*/	纬度位置	*/
	private String geoY ="";
	/*/	区域名称	*/
	private String zoneName ="";
	/*/	推荐标签	*/
	private String recommendPromote ="";
	/*/	当前币种代码	*/
	private String currency ="";
	/*/	当前币种名称	*/
	private String currencyName ="";
	/*/	礼品类型	*/
	private String hotelGiftType ="";
	/*/	酒店简短名字	*/
	private String hotelShortName ="";
	/*/	酒店地址	*/
	private String hotelArea ="";
	/*/	城市id	*/
	private String cityID ="";
	/*/	距离	*/
	private String distance ="";
	/*/	是否有礼品	*/
	private String isGift ="";
	/*/	是否最新	*/
	private String isNewest ="";
	
	public String getHotelId() {
		return hotelId;
	}
	/**
	 * Setters store what they are given, null included, so a getter can return null after
	 * set(null) even though every field starts as "".
	 */
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public String getHotelUrl() {
		return hotelUrl;
	}
	public void setHotelUrl(String hotelUrl) {
		this.hotelUrl = hotelUrl;
	}
	public String getHotelName() {
		return hotelName;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public String getStar() {
		return star;
	}
	public void setStar(String star) {
		this.star = star;
	}
	public String getStarLicence() {
		return starLicence;
	}
	public void setStarLicence(String starLicence) {
		this.starLicence = starLicence;
	}
	public String getCustomerPoint() {
		return customerPoint;
	}
	public void setCustomerPoint(String customerPoint) {
		this.customerPoint = customerPoint;
	}
	/**
	 * The price stays text, for example "328" rather than 328, so any arithmetic needs parsing by
	 * the caller and must treat "" as missing.
	 */
	public String getHotelLowPrice() {
		return hotelLowPrice;
	}
	public void setHotelLowPrice(String hotelLowPrice) {
		this.hotelLowPrice = hotelLowPrice;
	}
	/**
	 * geoX and geoY are set separately, so one can be filled while the other is still "".
	 */
	public String getGeoX() {
		return geoX;
	}
	public void setGeoX(String geoX) {
		this.geoX = geoX;
	}
	public String getGeoY() {
		return geoY;
	}
	public void setGeoY(String geoY) {
		this.geoY = geoY;
	}
	public String getZoneName() {
		return zoneName;
	}
	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
	public String getRecommendPromote() {
		return recommendPromote;
	}
	public void setRecommendPromote(String recommendPromote) {
		this.recommendPromote = recommendPromote;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getCurrencyName() {
		return currencyName;
	}
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	public String getHotelGiftType() {
		return hotelGiftType;
	}
	public void setHotelGiftType(String hotelGiftType) {
		this.hotelGiftType = hotelGiftType;
	}
	public String getHotelShortName() {
		return hotelShortName;
	}
	public void setHotelShortName(String hotelShortName) {
		this.hotelShortName = hotelShortName;
	}
	public String getHotelArea() {
		return hotelArea;
	}
	public void setHotelArea(String hotelArea) {
		this.hotelArea = hotelArea;
	}
	public String getCityID() {
		return cityID;
	}
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getIsGift() {
		return isGift;
	}
	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}
	public String getIsNewest() {
		return isNewest;
	}
	public void setIsNewest(String isNewest) {
		this.isNewest = isNewest;
	}
	
	@Override
	public void clean() {
		// Resets to "" rather than null so a cleaned row reads the same as a newly built one; a
		// field added to the class must also be reset here or it survives clean().
		hotelId ="";
		hotelUrl ="";
		hotelName ="";
		star ="";
		starLicence ="";
		customerPoint ="";
		hotelLowPrice ="";
		geoX ="";
		geoY ="";
		zoneName ="";
		recommendPromote ="";
		currency ="";
		currencyName ="";
		hotelGiftType ="";
		hotelShortName ="";
		hotelArea ="";
		cityID ="";
		distance ="";
		isGift ="";
		isNewest ="";
	}

	/**
	 * The copy comes from super.clone(). Every field is an immutable String, so no per-field
	 * copying is done, and a setter called on the copy does not change the original.
	 */
	@Override
	public NormalHotelModel clone() {
		NormalHotelModel cloneModel = null;
		try {
			cloneModel = (NormalHotelModel) super.clone();
		} catch (CloneNotSupportedException e) {
			// The error is logged and null is returned; NormalHotelListSearchResponse.clone()
			// would then add that null as a row.
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}

}
