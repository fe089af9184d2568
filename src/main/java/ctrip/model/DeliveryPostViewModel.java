/*
 * Plain holder for itinerary delivery choices, with no parent bean and no clone. Fields start as
 * false and "" and are never checked against each other.
 */
package ctrip.model;

/**
 * 行程单配送信息。needPost为false(默认)时不邮寄行程单，其余字段只在邮寄时使用
 */
public class DeliveryPostViewModel {

	/**
	 * Setting needPost back to false does not clear the stored address and receiver fields.
	 */
	private boolean needPost = false;
	private String provinceName = "";
	private String cityName = "";
	private String districtName = "";
	private String postCode = "";
	private String receiver = "";

	public boolean isNeedPost() {
		return needPost;
	}

	public void setNeedPost(boolean needPost) {
		this.needPost = needPost;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}
}
