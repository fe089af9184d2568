/*
 * Serializable bundle of ten string parameters: an arrival name, a departure name, two dates, an
 * a/b pair of traffic types, an a/b pair of traffic numbers, and two mid names. It can be built in
 * one step with the ten-argument constructor, or created empty and filled through setters. Nothing
 * is validated, and any field that is never set stays null.
 */
package com.renbevel.dajiaotong.model;

import java.io.Serializable;

public class ParamsTrans implements Serializable{
	/**
	 * The version id is fixed, so serialized instances can still be read while the field set stays
	 * compatible. Changing the fields in an incompatible way while keeping 1L makes older
	 * serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String arrName;
	private String depName;
	private String depDate;
	private String depDate2;
	private String aTrafficType;
	private String bTrafficType;
	private String aTrafficNum;
	private String bTrafficNum;
	private String midName;
	private String midName2;
	
	public String getArrName() {
		return arrName;
	}
	public void setArrName(String arrName) {
		this.arrName = arrName;
	}
	public String getDepName() {
		return depName;
	}
	public void setDepName(String depName) {
		this.depName = depName;
	}
	public String getDepDate() {
		return depDate;
	}
	public void setDepDate(String depDate) {
		this.depDate = depDate;
	}
	public String getDepDate2() {
		return depDate2;
	}
	public void setDepDate2(String depDate2) {
		this.depDate2 = depDate2;
	}
	/**
	 * The accessor keeps the lowercase a, as in getaTrafficType. JavaBeans introspection then
	 * derives the property name aTrafficType, which matches the field.
	 */
	public String getaTrafficType() {
		return aTrafficType;
	}
	public void setaTrafficType(String aTrafficType) {
		this.aTrafficType = aTrafficType;
	}
	public String getbTrafficType() {
		return bTrafficType;
	}
	public void setbTrafficType(String bTrafficType) {
		this.bTrafficType = bTrafficType;
	}
	public String getaTrafficNum() {
		return aTrafficNum;
	}
	public void setaTrafficNum(String aTrafficNum) {
		this.aTrafficNum = aTrafficNum;
	}
	public String getbTrafficNum() {
		return bTrafficNum;
	}
	public void setbTrafficNum(String bTrafficNum) {
		this.bTrafficNum = bTrafficNum;
	}
	public String getMidName() {
		return midName;
	}
	public void setMidName(String midName) {
		this.midName = midName;
	}
	public String getMidName2() {
		return midName2;
	}
	public void setMidName2(String midName2) {
		this.midName2 = midName2;
	}
	/**
	 * The argument order puts arrName before depName. Swapping these two arguments silently
	 * exchanges the arrival and departure names.
	 */
	public ParamsTrans(String arrName, String depName, String depDate,
			String depDate2, String aTrafficType, String bTrafficType,
			String aTrafficNum, String bTrafficNum, String midName,
			String midName2) {
		this.arrName = arrName;
		this.depName = depName;
		this.depDate = depDate;
		this.depDate2 = depDate2;
		this.aTrafficType = aTrafficType;
		this.bTrafficType = bTrafficType;
		this.aTrafficNum = aTrafficNum;
		this.bTrafficNum = bTrafficNum;
		this.midName = midName;
		this.midName2 = midName2;
	}
	/**
	 * The no-argument constructor leaves every field null, so the instance is filled through the
	 * setters.
	 */
	public ParamsTrans() {
	}
}
