/*
 * Carries the parameters of a one-way or round-trip flight inquiry as strings and sends them under
 * business ID 100 through excuteRequest. Fields start empty except flightTrip ("1") and
 * isLowestPrice ("F"), and clean() restores exactly those starting values. equals compares all
 * nine fields. clone returns the object from super.clone(), or null if that call throws.
 */
package ctrip.business.flight;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

/**
 * 单程/往返机票查询请求
 */
public class FlightInquireRequest extends CtripRequestBean implements
		Cloneable {
	private static final long serialVersionUID = 3357002896488818909L;

	/**
	 * All nine fields take part in equals and clean(); a new field needs adding to both.
	 */
	private String departCityCode = "", // 出发城市三字码
			arriveCityCode = "", // 到达城市三字码
			departDate = "", // 去程日期
			airlineDibitCode = "", // 航空公司两字代码 例如：MU
			flightClass = "", // 舱位，例如：C
			flightTrip = "1", // 1 单程 2 往返
			isLowestPrice = "F",// 是否查最低价，T最低价，F正常低价
			serviceVersion = "", // 版本号
			tripOption = "";//低价机票来源标识
			public FlightInquireRequest() {
				super();
			}

	public String getTripOption() {
		return tripOption;
	}

	public void setTripOption(String tripOption) {
		this.tripOption = tripOption;
	}

	public String getDepartCityCode() {
		return departCityCode;
	}

	public void setDepartCityCode(String departCityCode) {
		this.departCityCode = departCityCode;
	}

	public String getArriveCityCode() {
		return arriveCityCode;
	}

	public void setArriveCityCode(String arriveCityCode) {
		this.arriveCityCode = arriveCityCode;
	}

	public String getDepartDate() {
		return departDate;
	}

	public void setDepartDate(String departDate) {
		this.departDate = departDate;
	}

	public String getAirlineDibitCode() {
		return airlineDibitCode;
	}

	public void setAirlineDibitCode(String airlineDibitCode) {
		this.airlineDibitCode = airlineDibitCode;
	}

	public String getFlightClass() {
		return flightClass;
	}

	public void setFlightClass(String flightClass) {
		this.flightClass = flightClass;
	}

	public String getFlightTrip() {
		return flightTrip;
	}

	public void setFlightTrip(String flightTrip) {
		this.flightTrip = flightTrip;
	}

	public String getIsLowestPrice() {
		return isLowestPrice;
	}

	public void setIsLowestPrice(String isLowestPrice) {
		this.isLowestPrice = isLowestPrice;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	@Override
	public void clean() {
		departCityCode = "";
		arriveCityCode = "";
		departDate = "";
		airlineDibitCode = "";
		flightClass = "";
		// This restores the declared defaults rather than empty strings, so a cleaned request
		// again means a one-way, normal-price inquiry.
		flightTrip = "1";
		isLowestPrice = "F";
		serviceVersion = "";
		tripOption = "";
	}

	@Override
	public boolean equals(Object obj) {
		boolean flag = false;
		// A null argument or any other type gives false. Each field is compared with
		// String.equals, so a field set to null through a setter makes this throw
		// NullPointerException.
		if (obj instanceof FlightInquireRequest) {
			FlightInquireRequest thisRequest = (FlightInquireRequest) obj;
			if (thisRequest.getFlightTrip().equals(getFlightTrip())
					&& thisRequest.getDepartCityCode().equals(
							getDepartCityCode())
					&& thisRequest.getArriveCityCode().equals(
							getArriveCityCode())
					&& thisRequest.getDepartDate().equals(getDepartDate())
					&& thisRequest.getFlightClass().equals(getFlightClass())
					&& thisRequest.getAirlineDibitCode().equals(
							getAirlineDibitCode())
					&& thisRequest.getIsLowestPrice().equals(
							getIsLowestPrice())
					&& thisRequest.getServiceVersion().equals(
							getServiceVersion())
					&& thisRequest.getTripOption().equals(
							getTripOption()))
				flag = true;
		}
		return flag;
	}

	@Override
	public FlightInquireRequest clone() {
		FlightInquireRequest clone = null;
		try {
			clone = (FlightInquireRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			// On CloneNotSupportedException the error is only logged and null is returned, so
			// callers must handle a null copy.
			LogUtil.d("Exception", e);
		}
		return clone;
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		BusinessRequestEntity busiEntity = BusinessRequestEntity.getInstance();
		// The entity is tagged with business ID 100 and given this request as its bean before
		// sendService is called.
		busiEntity.setBusinessID(100);
		busiEntity.setRequestBean(this);
		// sendService's result is returned as the T the caller's context infers.
		return sendService(busiEntity);
	}
}
