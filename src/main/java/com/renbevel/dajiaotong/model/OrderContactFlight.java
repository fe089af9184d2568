package com.renbevel.dajiaotong.model;

import java.util.ArrayList;
import java.util.List;

public class OrderContactFlight{
	/**
	 * Both fields start non-null. The list is returned as is, so edits by a caller change this
	 * object.
	 */
	private List<OrderContactFlightInfo> flightInfos = new ArrayList<OrderContactFlightInfo>();
	private Beaty beaty = new Beaty();

	public List<OrderContactFlightInfo> getFlightInfos() {
		return flightInfos;
	}

	public void setFlightInfos(List<OrderContactFlightInfo> flightInfos) {
		this.flightInfos = flightInfos;
	}

	public Beaty getBeaty() {
		return beaty;
	}

	public void setBeaty(Beaty beaty) {
		this.beaty = beaty;
	}

}
