package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * One coupon entry. Every field is a String, so the count, the amount and the expiry date are
 * stored as received, and nothing here parses or checks them.
 */
public class AvailableCouponModel extends CtripNotSingletonBean {

	private static final long serialVersionUID = -3188785307608670056L;
	
	// 优惠券的ID
	private String couponListID;
	// 优惠券张数
	private String availableNum;
	// 总金额
	private String allAmount;
	// 优惠券分类名称
	private String channelName;
	// 过期时间
	private String expirationDate;

	/**
	 * @param couponListID the couponListID to set
	 */
	public void setCouponListID(String couponListID) {
		this.couponListID = couponListID;
	}
	/**
	 * @return the couponListID
	 */
	public String getCouponListID() {
		return couponListID;
	}
	/**
	 * @param availableNum the availableNum to set
	 */
	public void setAvailableNum(String availableNum) {
		this.availableNum = availableNum;
	}
	/**
	 * @return the availableNum
	 */
	public String getAvailableNum() {
		return availableNum;
	}
	/**
	 * @param allAmount the allAmount to set
	 */
	public void setAllAmount(String allAmount) {
		this.allAmount = allAmount;
	}
	/**
	 * @return the allAmount
	 */
	public String getAllAmount() {
		return allAmount;
	}
	/**
	 * @param channelName the channelName to set
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	/**
	 * @return the channelName
	 */
	public String getChannelName() {
		return channelName;
	}
	/**
	 * @param expirationDate the expirationDate to set
	 */
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	/**
	 * @return the expirationDate
	 */
	public String getExpirationDate() {
		return expirationDate;
	}
	/**
	 * A shallow copy is a full copy here because every field is an immutable String. If
	 * CloneNotSupportedException is thrown, it is only logged and null is returned, so callers get
	 * null rather than an exception.
	 */
	@Override
	public AvailableCouponModel clone() {
		AvailableCouponModel cloneModel = null;
		try {
			cloneModel = (AvailableCouponModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
