/*
 * Carries the search criteria for a flight inquiry and sends them as a business request with ID
 * 105. A caller fills the fields through setters and then calls excuteRequest. That method places
 * this object in a BusinessRequestEntity and passes the entity to sendService, returning its
 * response as the caller's type. equals compares all nine criteria so that two requests for the
 * same search match, clean restores the defaults, and clone makes a field copy.
 */
package ctrip.business.flight;

import ctrip.business.bean.BusinessRequestEntity;
import ctrip.business.bean.CtripResponseBean;
import ctrip.business.service.CtripRequestBean;
import ctrip.business.util.LogUtil;

public class FlightReturnTripInquireRequest extends CtripRequestBean implements
		Cloneable {
	private static final long serialVersionUID = 3240482634255089828L;
	private String departCityCode = ""; // 起飞城市三字码
	private String arriveCityCode = ""; // 到达城市三字码
	private String departDate = ""; // 起飞日期
	private String airlineDibitCode = ""; // 航空公司二字码
	private String flightClass = ""; // 仓位类型
	/**
	 * flightTrip defaults to "1" and isLowestPrice to "F"; clean puts back these same values
	 * rather than empty strings.
	 */
	private String flightTrip = "1"; // 单程还是往返
	private String isLowestPrice = "F";
	private String serviceVersion = "";
	private String tripOption = "";

	public String getTripOption() {
		return tripOption;
	}

	public void setTripOption(String tripOption) {
		this.tripOption = tripOption;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public String getIsLowestPrice() {
		return isLowestPrice;
	}

	public void setIsLowestPrice(String isLowestPrice) {
		this.isLowestPrice = isLowestPrice;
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

	public void clean() {
		departCityCode = "";
		arriveCityCode = "";
		departDate = "";
		airlineDibitCode = "";
		flightClass = "";
		flightTrip = "1";
		isLowestPrice = "F";
		serviceVersion = "";
		tripOption = "";
	}

	/**
	 * Compares flightTrip, both city codes, date, class, airline code, isLowestPrice,
	 * serviceVersion and tripOption with String.equals. Null or any other type gives false, but an
	 * instance of a subclass passes the instanceof test. If a field of the passed request holds
	 * null, the call throws NullPointerException.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof FlightReturnTripInquireRequest) {
			FlightReturnTripInquireRequest btifReq = (FlightReturnTripInquireRequest) obj;
			return (btifReq.getFlightTrip().equals(this.getFlightTrip())
					&& btifReq.getDepartCityCode().equals(this.getDepartCityCode())
					&& btifReq.getArriveCityCode().equals(this.getArriveCityCode())
					&& btifReq.getDepartDate().equals(this.getDepartDate())
					&& btifReq.getFlightClass().equals(this.getFlightClass())
					&& btifReq.getAirlineDibitCode().equals(this.getAirlineDibitCode())
					&& btifReq.getIsLowestPrice().equals(this.getIsLowestPrice())
					&& btifReq.getServiceVersion().equals(this.getServiceVersion()) && btifReq
					.getTripOption().equals(this.getTripOption()));
		}
		return false;
	}

	/**
	 * A shallow copy suffices because every field here is a String. On CloneNotSupportedException
	 * the exception is logged and null is returned.
	 */
	public FlightReturnTripInquireRequest clone() {
		FlightReturnTripInquireRequest cloneObj = null;
		try {
			cloneObj = (FlightReturnTripInquireRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneObj;
	}

	@Override
	public <T extends CtripResponseBean> T excuteRequest() {
		BusinessRequestEntity btEntity = BusinessRequestEntity.getInstance();
		// The entity must carry both the business ID and this request before sendService runs,
		// since sendService receives only the entity.
		btEntity.setBusinessID(105);
		btEntity.setRequestBean(this);
		T clsResponse = sendService(btEntity);
		return clsResponse;
	}
};
