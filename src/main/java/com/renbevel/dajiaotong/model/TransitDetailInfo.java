/*
 * Holds one leg of a transit route as plain strings (transport type, number, stations, date, times
 * and duration), each with a getter and setter, and is Serializable so legs can travel inside
 * larger serialized objects.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

/**
 * 中转线路中的一程
 */
public class TransitDetailInfo implements Serializable {

	/**
	 * Kept at 1 so serialized copies stay readable as long as the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String UHL; // 交通类型：飞机/火车/巴士
	public String SMX; // 航班号/车次/班次
	public String PEV; // 出发站
	public String OUL; // 到达站
	public String ZYN; // 出发日期 yyyy-MM-dd
	public String WFA; // 出发时间 HH:mm
	public String GQB; // 到达时间 HH:mm
	public String MFT; // 历时

	public String getUHL() {
		return UHL;
	}

	public void setUHL(String uHL) {
		UHL = uHL;
	}

	public String getSMX() {
		return SMX;
	}

	public void setSMX(String sMX) {
		SMX = sMX;
	}

	public String getPEV() {
		return PEV;
	}

	public void setPEV(String pEV) {
		PEV = pEV;
	}

	public String getOUL() {
		return OUL;
	}

	public void setOUL(String oUL) {
		OUL = oUL;
	}

	public String getZYN() {
		return ZYN;
	}

	public void setZYN(String zYN) {
		ZYN = zYN;
	}

	public String getWFA() {
		return WFA;
	}

	public void setWFA(String wFA) {
		WFA = wFA;
	}

	public String getGQB() {
		return GQB;
	}

	public void setGQB(String gQB) {
		GQB = gQB;
	}

	public String getMFT() {
		return MFT;
	}

	public void setMFT(String mFT) {
		MFT = mFT;
	}
}
