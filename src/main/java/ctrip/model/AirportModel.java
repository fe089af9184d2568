/*
 * Airport name, code and city id, all strings that start as "", so an unset airport gives empty
 * text rather than null. cityId links the airport to a city only by value.
 */
package ctrip.model;

import ctrip.business.bean.CtripNotSingletonBean;

/**
 * 机场：名称、三字码和所在城市id
 */
public class AirportModel extends CtripNotSingletonBean {
	private static final long serialVersionUID = -3306741856912260775L;

	private String airportName = "", airportCode = "", cityId = "";

	public String getAirportName() {
		return airportName;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
