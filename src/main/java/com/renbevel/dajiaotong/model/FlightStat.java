/*
 * Serializable holder for a list of ModelDetail plus three strings spc, mav and maa, each with a
 * plain getter and setter.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightStat implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list. setMdt replaces the reference, so a null passed there is what
	 * getMdt returns.
	 */
	private List<ModelDetail> mdt = new ArrayList<ModelDetail>();
	public String spc; 
	public String mav;
	public String maa;
	
	public String getMav() {
		return mav;
	}

	public void setMav(String mav) {
		this.mav = mav;
	}

	/**
	 * @return the mdt
	 */
	public List<ModelDetail> getMdt() {
		return mdt;
	}

	/**
	 * @param mdt the mdt to set
	 */
	public void setMdt(List<ModelDetail> mdt) {
		this.mdt = mdt;
	}

	public String getMaa() {
		return maa;
	}

	public void setMaa(String maa) {
		this.maa = maa;
	}

	public String getSpc() {
		return spc;
	}

	public void setSpc(String spc) {
		this.spc = spc;
	}
	
}
