/*
 * One bus schedule entry from a query result, stored as public string fields under three-letter
 * keys with plain accessors. getBusDepDate and getBusArrDate build full Date values from the
 * entry's departure time TER and arrival time HRV. Each joins its time to a day string the caller
 * supplies and parses the result with DateUtil's shared formatters. Arrival moves to the next day
 * whenever DateUtil.isSecondDay(TER, HRV) returns true, and isSecondDay exposes that same test.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class BusDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	public String FFB;           //始发站名
	public String KOB ;        //目的站名
	public String UYR ;        //运行线路
	public String LNP ;        //余票数
	public String FOK ;         //票价 
	public String KGM ;         //端码 
	public String NWR ;         //班次类型 
	public String DBU ;         //班次运行时间 
	public String TER ;         //始发时间
	public String HRV ;         //到达时间
	public String PTC ;         //运行公司 
	public String RMP ;         //车型
	public String DFA ;         //班次号码 
	public String FRL ;         //发送地名称
	public String KXS ;         //班次星期
	public String ZOF ;         //到达地短名称
	public String PVM ; 
	
	
	
	public String getFFB() {
		return FFB;
	}
	public void setFFB(String fFB) {
		FFB = fFB;
	}
	public String getKOB() {
		return KOB;
	}
	public void setKOB(String kOB) {
		KOB = kOB;
	}
	public String getUYR() {
		return UYR;
	}
	public void setUYR(String uYR) {
		UYR = uYR;
	}
	public String getLNP() {
		return LNP;
	}
	public void setLNP(String lNP) {
		LNP = lNP;
	}
	public String getFOK() {
		return FOK;
	}
	public void setFOK(String fOK) {
		FOK = fOK;
	}
	public String getKGM() {
		return KGM;
	}
	public void setKGM(String kGM) {
		KGM = kGM;
	}
	public String getNWR() {
		return NWR;
	}
	public void setNWR(String nWR) {
		NWR = nWR;
	}
	public String getDBU() {
		return DBU;
	}
	public void setDBU(String dBU) {
		DBU = dBU;
	}
	public String getTER() {
		return TER;
	}
	public void setTER(String tER) {
		TER = tER;
	}
	public String getHRV() {
		return HRV;
	}
	public void setHRV(String hRV) {
		HRV = hRV;
	}
	public String getPTC() {
		return PTC;
	}
	public void setPTC(String pTC) {
		PTC = pTC;
	}
	public String getRMP() {
		return RMP;
	}
	public void setRMP(String rMP) {
		RMP = rMP;
	}
	public String getDFA() {
		return DFA;
	}
	public void setDFA(String dFA) {
		DFA = dFA;
	}
	public String getFRL() {
		return FRL;
	}
	public void setFRL(String fRL) {
		FRL = fRL;
	}
	public String getKXS() {
		return KXS;
	}
	public void setKXS(String kXS) {
		KXS = kXS;
	}
	public String getZOF() {
		return ZOF;
	}
	public void setZOF(String zOF) {
		ZOF = zOF;
	}
	public String getPVM() {
		return PVM;
	}
	public void setPVM(String pVM) {
		PVM = pVM;
	}
	
	
	/**
	 * Builds the text YMD, a space, then TER, and parses it with sdf_yyyy_MM_dd_HH_mm. If the text
	 * does not match that formatter, ParseException reaches the caller.
	 */
	public Date getBusDepDate(String YMD) throws ParseException{
		return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(YMD+" "+getTER());
	}
	
	public Date getBusArrDate(String YMD) throws ParseException{
		String ymd = YMD;
		// Only the date is shifted; HRV is reused unchanged.
		if(DateUtil.isSecondDay(getTER(), getHRV())){
			Date date = DateUtil.sdf_yyyy_MM_dd.parse(YMD);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Calendar.add carries into month and year, so the last day of a month rolls to the
			// first of the next before being formatted back to a string.
			cal.add(Calendar.DAY_OF_YEAR, 1);
			ymd = DateUtil.sdf_yyyy_MM_dd.format(cal.getTime());
		}
		// Same join-and-parse as getBusDepDate, using the possibly shifted date and HRV.
		return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(ymd+" "+getHRV());
	}
	
	/**
	 * Exposes the test used by getBusArrDate, so callers can apply it without building Date
	 * objects.
	 */
	public boolean isSecondDay(){
		return DateUtil.isSecondDay(getTER(), getHRV());
	}
	
	
}
