/*
 * City lookup record persisted through ORMLite: each annotated field becomes a column holding a
 * city's name, its pinyin spellings, its coordinates and its airport and station names, all as
 * text. The no-argument constructor lets ORMLite create instances for rows it reads back, while
 * the seven-argument one fills every field at once. equals and hashCode compare by value over six
 * of the seven fields and agree with each other, because both leave out spellFullName.
 */
package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No tableName is given, so ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class Airport extends BaseModel {
	@DatabaseField
	private String cityName; // 城市名称
	@DatabaseField
	private String spellFullName; // 城市名拼音全拼
	@DatabaseField
	private String spellshortName; // 城市名拼音首字母组合
	/**
	 * Coordinates are kept as strings, so equality is textual: 116.4 and 116.40 count as different
	 * values.
	 */
	@DatabaseField
	private String longitude; // 经度
	@DatabaseField
	private String latitude; // 纬度
	@DatabaseField
	private String cityAriportsName;// 城市机场名称
	@DatabaseField
	private String cityStationsName; // 城市火车站名称
	
	
	public String getCityName() {
		return cityName;
	}


	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public String getSpellFullName() {
		return spellFullName;
	}


	public void setSpellFullName(String spellFullName) {
		this.spellFullName = spellFullName;
	}


	public String getSpellshortName() {
		return spellshortName;
	}


	public void setSpellshortName(String spellshortName) {
		this.spellshortName = spellshortName;
	}


	public String getLongitude() {
		return longitude;
	}


	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}


	public String getLatitude() {
		return latitude;
	}


	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}


	public String getCityAriportsName() {
		return cityAriportsName;
	}


	public void setCityAriportsName(String cityAriportsName) {
		this.cityAriportsName = cityAriportsName;
	}


	public String getCityStationsName() {
		return cityStationsName;
	}


	public void setCityStationsName(String cityStationsName) {
		this.cityStationsName = cityStationsName;
	}


	/**
	 * ORMLite needs this no-argument form to create an instance before it sets the column values.
	 */
	public Airport() {
		super();
	}


	public Airport(String cityName, String spellFullName,
			String spellshortName, String longitude, String latitude,
			String cityAriportsName, String cityStationsName) {
		super();
		this.cityName = cityName;
		this.spellFullName = spellFullName;
		this.spellshortName = spellshortName;
		this.longitude = longitude;
		this.latitude = latitude;
		this.cityAriportsName = cityAriportsName;
		this.cityStationsName = cityStationsName;
	}


	/**
	 * Folds six fields with the usual 31 multiplier, and a null field adds 0. With every field
	 * null the result is 31^6, 887503681. spellFullName is skipped, matching equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((cityAriportsName == null) ? 0 : cityAriportsName.hashCode());
		result = prime * result
				+ ((cityName == null) ? 0 : cityName.hashCode());
		result = prime
				* result
				+ ((cityStationsName == null) ? 0 : cityStationsName.hashCode());
		result = prime * result
				+ ((latitude == null) ? 0 : latitude.hashCode());
		result = prime * result
				+ ((longitude == null) ? 0 : longitude.hashCode());
		result = prime * result
				+ ((spellshortName == null) ? 0 : spellshortName.hashCode());
				
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match is used rather than instanceof, so a subclass instance never equals
		// an Airport.
		if (getClass() != obj.getClass())
			return false;
		Airport other = (Airport) obj;
		if (cityAriportsName == null) {
			if (other.cityAriportsName != null)
				return false;
		} else if (!cityAriportsName.equals(other.cityAriportsName))
			return false;
		if (cityName == null) {
			if (other.cityName != null)
				return false;
		} else if (!cityName.equals(other.cityName))
			return false;
		if (cityStationsName == null) {
			if (other.cityStationsName != null)
				return false;
		} else if (!cityStationsName.equals(other.cityStationsName))
			return false;
		if (latitude == null) {
			if (other.latitude != null)
				return false;
		} else if (!latitude.equals(other.latitude))
			return false;
		if (longitude == null) {
			if (other.longitude != null)
				return false;
		} else if (!longitude.equals(other.longitude))
			return false;
		// Records that differ only in spellFullName reach the end and compare equal, because that
		// field is never checked.
		if (spellshortName == null) {
			if (other.spellshortName != null)
				return false;
		} else if (!spellshortName.equals(other.spellshortName))
			return false;
		return true;
	}

}
