/*
 * Holds one flight ticket as a set of raw String fields with three-letter names, each set and read
 * as-is. A second group of named getters gives some of these fields a meaning by returning them
 * directly. For example, getFlightNo joins WMP and FEB. Two date getters parse the CTX and NXF
 * strings through DateUtil's shared formatter.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class PlaneTicket implements Serializable{
	private static final long serialVersionUID = 1L;

	private String WMP;
	private String ZLN;
	private String FEB;
	private String KEP;
	private String KWP;
	private String TDL;
	private String ZWC;
	private String GYH;
	private String CTX;//起飞时间
	private String KCC;
	private String SER;
	private String ZVE;
	private String NXF;//到达时间
	private String GOO;
	private String XFO;
	private String OYS;
	private String ZVK;
	private String EFK;
	private String ZYK;
	private String SYY;
	private String PVA;
	private String PLP;
	private String VET;
	/**
	 * Joins six fields with "-". A null field prints as "null", and a value that itself holds "-"
	 * blurs the boundaries.
	 */
	@Override
	public String toString() {
		return 
			WMP+ "-" + ZLN + "-" + ZWC + "-" + CTX + "-" + NXF + "-" + ZYK ;
		
	}
	public String getWMP() {
		return WMP;
	}
	public void setWMP(String wMP) {
		WMP = wMP;
	}
	public String getZLN() {
		return ZLN;
	}
	public void setZLN(String zLN) {
		ZLN = zLN;
	}
	public String getFEB() {
		return FEB;
	}
	public void setFEB(String fEB) {
		FEB = fEB;
	}
	public String getKEP() {
		return KEP;
	}
	public void setKEP(String kEP) {
		KEP = kEP;
	}
	public String getKWP() {
		return KWP;
	}
	public void setKWP(String kWP) {
		KWP = kWP;
	}
	public String getTDL() {
		return TDL;
	}
	public void setTDL(String tDL) {
		TDL = tDL;
	}
	public String getZWC() {
		return ZWC;
	}
	public void setZWC(String zWC) {
		ZWC = zWC;
	}
	public String getGYH() {
		return GYH;
	}
	public void setGYH(String gYH) {
		GYH = gYH;
	}
	public String getCTX() {
		return CTX;
	}
	public void setCTX(String cTX) {
		CTX = cTX;
	}
	public String getKCC() {
		return KCC;
	}
	public void setKCC(String kCC) {
		KCC = kCC;
	}
	public String getSER() {
		return SER;
	}
	public void setSER(String sER) {
		SER = sER;
	}
	public String getZVE() {
		return ZVE;
	}
	public void setZVE(String zVE) {
		ZVE = zVE;
	}
	public String getNXF() {
		return NXF;
	}
	public void setNXF(String nXF) {
		NXF = nXF;
	}
	public String getGOO() {
		return GOO;
	}
	public void setGOO(String gOO) {
		GOO = gOO;
	}
	public String getXFO() {
		return XFO;
	}
	public void setXFO(String xFO) {
		XFO = xFO;
	}
	public String getOYS() {
		return OYS;
	}
	public void setOYS(String oYS) {
		OYS = oYS;
	}
	public String getZVK() {
		return ZVK;
	}
	public void setZVK(String zVK) {
		ZVK = zVK;
	}
	public String getEFK() {
		return EFK;
	}
	public void setEFK(String eFK) {
		EFK = eFK;
	}
	public String getZYK() {
		return ZYK;
	}
	public void setZYK(String zYK) {
		ZYK = zYK;
	}
	public String getSYY() {
		return SYY;
	}
	public void setSYY(String sYY) {
		SYY = sYY;
	}
	public String getPVA() {
		return PVA;
	}
	public void setPVA(String pVA) {
		PVA = pVA;
	}
	public String getPLP() {
		return PLP;
	}
	public void setPLP(String pLP) {
		PLP = pLP;
	}
	public String getVET() {
		return VET;
	}
	public void setVET(String vET) {
		VET = vET;
	}
	
	/**
	 * These getters are aliases, not separate state: a call like setZLN immediately changes what
	 * getCompanyName returns.
	 */
	public String getCompanyName() {
		return ZLN;
	}
	/**
	 * Concatenates with no separator, so WMP "AB" and FEB "123" give "AB123"; a null part appears
	 * as the text "null".
	 */
	public String getFlightNo() {
		return WMP + FEB;
	}
	public String getDepartTime() {
		return CTX;
	}
	public String getArriveTime() {
		return NXF;
	}
	public String getDepartStation() {
		return GYH;
	}
	public String getArriveStation() {
		return ZVE;
	}
	/**
	 * Prices and fees come back as unparsed strings; any numeric work happens in the caller.
	 */
	public String getTicketPrice() {
		return ZYK;
	}
	public String getOilFee() {
		return OYS;
	}
	public String getBuildFee() {
		return ZVK;
	}
	public String getFlightTime() {
		return TDL;
	}
	public String getPlaneModel() {
		return KWP;
	}
	public String getCabinClass() {
		return PVA;
	}
	
	/**
	 * Parses CTX on each call rather than caching. Text that does not fit
	 * DateUtil.sdf_yyyy_MM_dd_HH_mm reaches the caller as a ParseException.
	 */
	public Date getPlaneDepDate() throws ParseException{
		return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(getCTX());
	}
	
	/**
	 * Same as the departure date, but reads NXF.
	 */
	public Date getPlaneArrDate() throws ParseException{
		return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(getNXF());
	}
	
}
