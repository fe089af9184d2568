/*
 * Serializable pair of a PlaneTicket and a DelayAndCabinDetail. They can be set together by the
 * two-argument constructor or one at a time by the setters. Serializing an instance also requires
 * both held objects, when non-null, to be serializable.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class PlaneDetailViewModel  implements Serializable{

	private static final long serialVersionUID = 1L;
	private PlaneTicket PlaneTicket;
	private DelayAndCabinDetail Data;
	public PlaneTicket getPlaneTicket() {
		return PlaneTicket;
	}
	public void setPlaneTicket(PlaneTicket planeTicket) {
		PlaneTicket = planeTicket;
	}
	public DelayAndCabinDetail getData() {
		return Data;
	}
	public void setData(DelayAndCabinDetail data) {
		Data = data;
	}
	
	public PlaneDetailViewModel(PlaneTicket planeTicket, DelayAndCabinDetail data) {
		PlaneTicket = planeTicket;
		Data = data;
	}
	public PlaneDetailViewModel() {
	}
}
