/*
 * One contact phone number, XAT, with its description XXS; both are public strings that the
 * accessors read and write directly.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class BusTell implements Serializable {

	private static final long serialVersionUID = 1L;

	public String XAT; //电话
	public String XXS;//电话描述
	public String getXAT() {
		return XAT;
	}
	public void setXAT(String xAT) {
		XAT = xAT;
	}
	public String getXXS() {
		return XXS;
	}
	public void setXXS(String xXS) {
		XXS = xXS;
	}
	
	
}
