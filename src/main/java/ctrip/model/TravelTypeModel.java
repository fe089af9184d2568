package ctrip.model;

/**
 * 旅行类型。
 */
public class TravelTypeModel {

	/** 类型编码 */
	private String travelTypeCode;

	/** 类型名称 */
	private String travelTypeName;

	/**
	 * 获取 类型编码
	 * 
	 * @return 类型编码
	 */
	public String getTravelTypeCode() {
		// Both fields start null, not "", and stay null until their setters are called.
		return travelTypeCode;
	}

	/**
	 * 设置 类型编码
	 * 
	 */
	public void setTravelTypeCode(String travelTypeCode) {
		this.travelTypeCode = travelTypeCode;
	}

	/**
	 * 获取 类型名称
	 * 
	 * @return 类型名称
	 */
	public String getTravelTypeName() {
		return travelTypeName;
	}

	/**
	 * 设置 类型名称
	 * 
	 */
	public void setTravelTypeName(String travelTypeName) {
		this.travelTypeName = travelTypeName;
	}
}
