/*
 * Plain holder of three public string fields, TRP, STH and NYA. Each also has a getter and a
 * setter, with no checks or defaults.
 */
package com.renbevel.dajiaotong.model;

public class MidList {

	public String TRP;
	public String STH;
	public String NYA;
	public String getTRP() {
		return TRP;
	}
	public void setTRP(String tRP) {
		TRP = tRP;
	}
	public String getSTH() {
		return STH;
	}
	public void setSTH(String sTH) {
		STH = sTH;
	}
	public String getNYA() {
		return NYA;
	}
	public void setNYA(String nYA) {
		NYA = nYA;
	}
	
	
}
