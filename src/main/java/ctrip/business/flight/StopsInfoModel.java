/*
 * One stop on a flight-list entry: city, arrival time and departure time. They are kept as strings
 * that start as "" and are never parsed here.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * 航班列表中的经停信息
 */
public class StopsInfoModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = 6153093628720491456L;

	/**
	 * 经停城市
	 */
	private String stopCity = "";

	/**
	 * 到达时间
	 */
	private String arriveTime = "";

	/**
	 * 起飞时间
	 */
	private String departTime = "";

	public String getStopCity() {
		return stopCity;
	}

	public void setStopCity(String stopCity) {
		this.stopCity = stopCity;
	}

	public String getArriveTime() {
		return arriveTime;
	}

	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}

	public String getDepartTime() {
		return departTime;
	}

	public void setDepartTime(String departTime) {
		this.departTime = departTime;
	}

	@Override
	public StopsInfoModel clone() {
		StopsInfoModel cloneModel = null;
		try {
			// Copies through super.clone(). On CloneNotSupportedException the error is only logged
			// and null is returned, so callers must check for null.
			cloneModel = (StopsInfoModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
