/*
 * Serializable holder for one detail result: a status string, a DelayInfo, a FlightStat, and cabin
 * entries grouped as a list of lists. Serializing it also serializes the nested objects, so their
 * types must be Serializable too.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DelayAndCabinDetail implements Serializable{

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public DelayInfo getDis() {
		return dis;
	}

	public void setDis(DelayInfo dis) {
		this.dis = dis;
	}

	public FlightStat getMds() {
		return mds;
	}

	public void setMds(FlightStat mds) {
		this.mds = mds;
	}

	public List<List<CabinInfo>> getCis() {
		return cis;
	}

	public void setCis(List<List<CabinInfo>> cis) {
		this.cis = cis;
	}

	public String sts;
	
	public DelayInfo dis;
	
	public FlightStat mds;
	
	/**
	 * Starts as an empty list, so callers can read it without a null check until setCis replaces
	 * it.
	 */
	public List<List<CabinInfo>> cis = new ArrayList<List<CabinInfo>>();

	private static final long serialVersionUID = 1L;


}
