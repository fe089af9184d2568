/*
 * Value holder for seventeen public fields: strings, an int count, two long totals and four string
 * arrays. It has no getters or setters, so callers read and write the fields directly.
 */
package com.renbevel.dajiaotong.model;

public class PassCardDetailInfo {

	public PassCardDetailInfo() {
	}

	public String uiName;
	public String uiIdCard;
	public String wName;
	public String wShortName;
	public String aircorpCode;
	public String WLoginName;
	public String uiLevel;
	public String uiLevel_next;
	public int fcCount;
	public long uiFiySum;
	/**
	 * uiFiySum and uiFlyOver are long while fcCount is int, so values mapped into fcCount must fit
	 * in an int.
	 */
	public long uiFlyOver;
	public String[] uiUpgradeTheMileage;
	public String[] uiUpgradeTheSegment;
	public String[] uiLevel_fly_up;
	public String[] uiLevel_fly_keep;
	public String wLogo;
	public String unit;

	/**
	 * The four arrays are stored by reference, not copied. Later changes to the caller's arrays
	 * show through this object.
	 */
	public PassCardDetailInfo(String uiName, String uiIdCard, String wName,
			String wShortName, String aircorpCode, String WLoginName,
			String uiLevel, String uiLevel_next, int fcCount, long uiFiySum,
			long uiFlyOver, String[] uiUpgradeTheMileage,
			String[] uiUpgradeTheSegment, String[] uiLevel_fly_up,
			String[] uiLevel_fly_keep, String wLogo, String unit) {
		this.uiName = uiName;
		this.uiIdCard = uiIdCard;
		this.wName = wName;
		this.wShortName = wShortName;
		this.aircorpCode = aircorpCode;
		this.WLoginName = WLoginName;
		this.uiLevel = uiLevel;
		this.uiLevel_next = uiLevel_next;
		this.fcCount = fcCount;
		this.uiFiySum = uiFiySum;
		this.uiFlyOver = uiFlyOver;
		this.uiUpgradeTheMileage = uiUpgradeTheMileage;
		this.uiUpgradeTheSegment = uiUpgradeTheSegment;
		this.uiLevel_fly_up = uiLevel_fly_up;
		this.uiLevel_fly_keep = uiLevel_fly_keep;
		this.wLogo = wLogo;
		this.unit = unit;
	}

}
