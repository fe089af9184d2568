/*
 * Serializable group of five delay-related strings, reachable both as public fields and through
 * getters and setters. Nothing here parses or checks them.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class DelayInfo implements Serializable{
	
	public String getDno() {
		return dno;
	}

	public void setDno(String dno) {
		this.dno = dno;
	}

	public String getDhf() {
		return dhf;
	}

	public void setDhf(String dhf) {
		this.dhf = dhf;
	}

	public String getDoh() {
		return doh;
	}

	public void setDoh(String doh) {
		this.doh = doh;
	}

	public String getDhs() {
		return dhs;
	}

	public void setDhs(String dhs) {
		this.dhs = dhs;
	}

	public String getDcl() {
		return dcl;
	}

	public void setDcl(String dcl) {
		this.dcl = dcl;
	}

	public String dno;
	
	public String dhf;
	
	public String doh;
	
	public String dhs;
	
	public String dcl;

	/**
	 * A fixed value of 1 keeps serialized instances readable as long as the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;


}
