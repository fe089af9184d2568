/*
 * Serializable holder of an MRZ string and a list of PlaneTicket. The list starts as an empty
 * ArrayList, so getPlaneTicket returns non-null unless a null list is set. The setter and the
 * two-argument constructor store the caller's list itself.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaneListStatus implements Serializable {
	private static final long serialVersionUID = 1L;
	public String MRZ;
	public PlaneListStatus() {
		super();
	}

	public PlaneListStatus(String MRZ, List<PlaneTicket> planeTicket) {
		super();
		this.MRZ = MRZ;
		PlaneTicket = planeTicket;
	}

	public String getMRZ() {
		return MRZ;
	}

	public void setMRZ(String MRZ) {
		this.MRZ = MRZ;
	}

	public List<PlaneTicket> getPlaneTicket() {
		return PlaneTicket;
	}

	public void setPlaneTicket(List<PlaneTicket> planeTicket) {
		PlaneTicket = planeTicket;
	}

	/**
	 * Static accessor that returns the serialization version id, 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * This field is declared last, but its initializer still runs before the body of either
	 * constructor. The two-argument constructor's assignment therefore replaces the empty list.
	 */
	private List<PlaneTicket> PlaneTicket = new ArrayList<PlaneTicket>();
}
