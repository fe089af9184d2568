/*
 * Pairs a cabin class label with its code; both start as empty strings, so the getters return
 * non-null until a setter is given null.
 */
package ctrip.model;

public class FlightClassModel {

	private String flightClassType = "";
	private String flightClassTypeCode = "";

	public String getFlightClassType() {
		return flightClassType;
	}

	public void setFlightClassType(String flightClassType) {
		this.flightClassType = flightClassType;
	}

	public String getFlightClassTypeCode() {
		return flightClassTypeCode;
	}

	public void setFlightClassTypeCode(String flightClassTypeCode) {
		this.flightClassTypeCode = flightClassTypeCode;
	}
}
