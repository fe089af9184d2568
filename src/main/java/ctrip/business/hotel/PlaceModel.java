/*
 * A place near a hotel, with its type and distance. All three are strings starting as "", so
 * distance is not a number here.
 */
package ctrip.business.hotel;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * 酒店周边位置(地标、车站、机场等)及其距离
 */
public class PlaceModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = 2869412073346931172L;

	/* 	位置名称	*/
	private String positionName = "";

	/* 	位置类型	*/
	private String positionType = "";

	/* 	距离	*/
	private String distance = "";

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getPositionType() {
		return positionType;
	}

	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	@Override
	public PlaceModel clone() {
		PlaceModel cloneObject = null;
		try {
			// Any Exception from super.clone() is logged and turns the result into null, not only
			// CloneNotSupportedException. Callers must check for null.
			cloneObject = (PlaceModel) super.clone();
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		}
		return cloneObject;
	}
}
