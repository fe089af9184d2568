/*
 * Result of a bus query: the BusDetail schedule list, BusTell contact phone entries and a
 * return-ticket flag. Both lists start empty.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusList implements Serializable {

	private static final long serialVersionUID = 1L;
	public List<BusTell> BusTell = new ArrayList<BusTell>();
	public String BusReturnTicket; //是否可以返程
	/**
	 * Unlike the other two fields, Bus is private, so outside code reaches it only through getBus
	 * and setBus.
	 */
	private List<BusDetail> Bus = new ArrayList<BusDetail>();
	
	public BusList() {
		super();
	}

	/**
	 * Stores the given lists by reference, not as copies; passing null replaces the empty defaults
	 * with null.
	 */
	public BusList(String busReturnTicket,List<BusTell> busTell, List<BusDetail> bus) {
		super();
		this.BusReturnTicket = busReturnTicket;
		BusTell = busTell;
		Bus = bus;
	}
	
	
	public String getBusReturnTicket() {
		return BusReturnTicket;
	}
	public void setBusReturnTicket(String busReturnTicket) {
		BusReturnTicket = busReturnTicket;
	}
	public List<BusTell> getBusTell() {
		return BusTell;
	}
	public void setBusTell(List<BusTell> busTell) {
		BusTell = busTell;
	}
	
	/**用于获取实时班车*/
	public  List<BusDetail> getBus() {
		return Bus;
	}
	public void setBus(List<BusDetail> bus) {
		Bus = bus;
	}
	
}
