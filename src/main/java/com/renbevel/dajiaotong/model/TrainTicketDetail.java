/*
 * Holds one seat class entry of TrainTicket.BXN: remaining count, price, position code and QPF,
 * all as strings.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class TrainTicketDetail implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 剩票数目
	 */
	private String PBY;
	/**
	 * 票价
	 */
	private String NAA;
	/**
	 * 位置编号
	 */
	private String MCU;
	
	private String QPF;
	
	@Override
	public String toString() {
		
		// Joins PBY, NAA, MCU and QPF with "-". TrainTicket.toString appends this text for each
		// entry, and null fields print as "null".
		return new StringBuilder(String.valueOf(PBY))
			.append("-")
			.append(NAA)
			.append("-")
			.append(MCU)
			.append("-")
			.append(QPF)
			.toString();
	}
	
	public String getPBY() {
		return PBY;
	}
	
	public void setPBY(String pBY) {
		this.PBY = pBY;
	}
	
	public String getNAA() {
		return NAA;
	}
	
	public void setNAA(String nAA) {
		this.NAA = nAA;
	}
	
	public String getMCU() {
		return MCU;
	}
	
	public void setMCU(String mCU) {
		this.MCU = mCU;
	}
	
	public void setQPF(String qPF) {
	
	    this.QPF = qPF;
	}
	
	public String getQPF() {
	
	    return QPF;
	}
	
}
