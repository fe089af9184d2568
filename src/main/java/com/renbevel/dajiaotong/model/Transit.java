/*
 * Serializable pair of legs making up one connection. Both legs and the price and city strings are
 * exposed through getters and setters. getDepDate and getArrDate turn the legs' strings into Dates
 * with DateUtil.sdf_yyyy_MM_dd_HH_mm.
 */
package com.renbevel.dajiaotong.model;

import com.renbevel.dajiaotong.utiltools.DateUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 一条中转线路：PYO 是第一程(出发地到中转地)，TFH 是第二程(中转地到目的地)。
 */
public class Transit implements Serializable {

	private static final long serialVersionUID = 1L;

	public TransitDetailInfo PYO; // 第一程
	public TransitDetailInfo TFH; // 第二程
	public String NGD; // 总票价
	public String YLH; // 中转城市

	public TransitDetailInfo getPYO() {
		return PYO;
	}

	public void setPYO(TransitDetailInfo pYO) {
		PYO = pYO;
	}

	public TransitDetailInfo getTFH() {
		return TFH;
	}

	public void setTFH(TransitDetailInfo tFH) {
		TFH = tFH;
	}

	public String getNGD() {
		return NGD;
	}

	public void setNGD(String nGD) {
		NGD = nGD;
	}

	public String getYLH() {
		return YLH;
	}

	public void setYLH(String yLH) {
		YLH = yLH;
	}

	/**
	 * 第一程的出发日期加出发时间
	 */
	public Date getDepDate() throws ParseException {
		// The two strings are joined with a space. Text that doesn't fit the pattern throws
		// ParseException, and a null PYO throws NullPointerException.
		return DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(PYO.getZYN() + " " + PYO.getWFA());
	}

	/**
	 * 第二程的出发日期加到达时间；第二程跨过午夜时到达日期加一天。
	 */
	public Date getArrDate() throws ParseException {
		Date date = DateUtil.sdf_yyyy_MM_dd_HH_mm.parse(TFH.getZYN() + " " + TFH.getGQB());
		// isSecondDay compares the second leg's WFA and GQB values. When it returns true, Calendar
		// adds one day and rolls over month and year ends, so the last day of a month becomes the
		// first of the next.
		if (DateUtil.isSecondDay(TFH.getWFA(), TFH.getGQB())) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DAY_OF_YEAR, 1);
			date = cal.getTime();
		}
		return date;
	}
}
