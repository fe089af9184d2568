/*
 * Holds a list of FlightInfo and one Beaty object. Both are created at construction, so the
 * getters start out non-null. A setter stores the caller's object, which both sides then share.
 */
package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

public class OrderContactFlight{
	private List<FlightInfo> flightInfos = new ArrayList<FlightInfo>();
	private Beaty beaty = new Beaty();

	public List<FlightInfo> getFlightInfos() {
		return flightInfos;
	}

	public void setFlightInfos(List<FlightInfo> flightInfos) {
		this.flightInfos = flightInfos;
	}

	public Beaty getBeaty() {
		return beaty;
	}

	public void setBeaty(Beaty beaty) {
		this.beaty = beaty;
	}

}
