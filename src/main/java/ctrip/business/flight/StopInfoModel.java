/*
 * One stop in a flight's detail: city, arrival time, departure time and stay length. All are
 * display strings that start as "" and are neither parsed nor checked here.
 */
package ctrip.business.flight;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

/**
 * 航班明细中的经停信息
 */
public class StopInfoModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = -2785230951530651871L;

	/**
	 * 经停城市
	 */
	private String stopCity = "";

	/**
	 * 到达经停城市时间
	 */
	private String arriveTime = "";

	/**
	 * 离开经停城市时间
	 */
	private String departTime = "";

	/**
	 * 停留时长
	 */
	private String stayInterval = "";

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

	public String getStayInterval() {
		return stayInterval;
	}

	public void setStayInterval(String stayInterval) {
		this.stayInterval = stayInterval;
	}

	@Override
	public StopInfoModel clone() {
		StopInfoModel cloneModel = null;
		try {
			// super.clone() makes the copy. The fields are immutable Strings, so copy and original
			// share nothing that can change. A CloneNotSupportedException is only logged, which
			// leaves null as the result.
			cloneModel = (StopInfoModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
