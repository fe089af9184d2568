/*
 * Carries one city's data as strings, plus two int flags for the domestic and international
 * hot-city lists, with getters, setters and a copy method. Every string field starts empty and
 * both int flags start at 0, so a new instance never returns null unless a setter was given null.
 */
package ctrip.model;

import ctrip.business.bean.CtripNotSingletonBean;
import ctrip.business.util.LogUtil;

public class CityModel extends CtripNotSingletonBean implements Cloneable {
	private static final long serialVersionUID = 7440900820943832057L;

	/**
	 * All nine strings default to empty; lat and lon are stored as text, so callers parse them and
	 * must handle the empty default.
	 */
	private String name = "", code = "", id = "", firstLetter = "", eName = "", jianPin = "",
			       hotFlag = "", lat = "", lon = "";
    private int hotFlagDomestic = 0;    //是否在国内热门城市中
    private int hotFlagGlobal = 0;//是否在国际热门城市中
	
	@Override
	public String toString() {
		// The text includes only name, code, id, firstLetter, eName, jianPin and hotFlag; lat, lon
		// and the two int flags are left out.
		return "CityModel [name=" + name + ", code=" + code + ", id=" + id
				+ ", firstLetter=" + firstLetter + ", eName=" + eName
				+ ", jianPin=" + jianPin + ", hotFlag=" + hotFlag + "]";
	}
	
	public int getHotFlagDomestic() {
		return hotFlagDomestic;
	}

	public void setHotFlagDomestic(int hotFlagDomestic) {
		this.hotFlagDomestic = hotFlagDomestic;
	}

	public int getHotFlagGlobal() {
		return hotFlagGlobal;
	}

	public void setHotFlagGlobal(int hotFlagGlobal) {
		this.hotFlagGlobal = hotFlagGlobal;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getFirstLetter() {
		return firstLetter;
	}
	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
	public String getEName() {
		return eName;
	}
	public void setEName(String eName) {
		this.eName = eName;
	}
	public String getJianPin() {
		return jianPin;
	}
	public void setJianPin(String jianPin) {
		this.jianPin = jianPin;
	}
	public String getHotFlag() {
		return hotFlag;
	}
	public void setHotFlag(String hotFlag) {
		this.hotFlag = hotFlag;
	}
	public String getLat() {
		return lat;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public String getLon() {
		return lon;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}

	/**
	 * 克隆该实例
	 */
	@Override
	public CityModel clone() {
		// super.clone() copies each field by reference, which gives an independent copy here
		// because every field is a String or an int. If the exception is caught it is only logged
		// and null is returned, so callers must handle a null result.
		CityModel cloneModel = null;
		try {
			cloneModel = (CityModel) super.clone();
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cloneModel;
	}
}
