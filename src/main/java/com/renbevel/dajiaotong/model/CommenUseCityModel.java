/*
 * Persistent row in the commen_use_city table with the same city fields as City plus a generated
 * key. The key takes no part in equals or hashCode, so two stored rows with the same names and
 * coordinates compare equal even when their ids differ. spellFullName is also ignored by both
 * methods.
 */
package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName="commen_use_city")
public class CommenUseCityModel extends BaseModel {

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setSpellFullName(String spellFullName) {
		this.spellFullName = spellFullName;
	}

	public String getSpellFullName() {
		return spellFullName;
	}

	public void setSpellshortName(String spellshortName) {
		this.spellshortName = spellshortName;
	}

	public String getSpellshortName() {
		return spellshortName;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setCityAriportsName(String cityAriportsName) {
		this.cityAriportsName = cityAriportsName;
	}

	public String getCityAriportsName() {
		return cityAriportsName;
	}

	public void setCityStationsName(String cityStationsName) {
		this.cityStationsName = cityStationsName;
	}

	public String getCityStationsName() {
		return cityStationsName;
	}

	/**
	 * ORMLite assigns this on insert. It stays 0 on objects that have not been saved, and no
	 * getter exposes it.
	 */
	@DatabaseField(generatedId = true)
	private int _id;
	/**
	 * Names and coordinates are kept as text, so matching relies on exact string equality.
	 */
	@DatabaseField
	private String cityName;
	@DatabaseField
	private String spellFullName;
	@DatabaseField
	private String spellshortName;
	@DatabaseField
	private String longitude;
	@DatabaseField
	private String latitude;
	@DatabaseField
	private String cityAriportsName;
	@DatabaseField
	private String cityStationsName;

	/**
	 * Required by ORMLite, which creates rows through this constructor before setting their
	 * fields.
	 */
	public CommenUseCityModel() {

	}

	/**
	 * Leaves _id at 0; the database assigns it when the row is created.
	 */
	public CommenUseCityModel(String cityName, String spellFullName,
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
	 * Hashes the same six fields that equals checks, with 31 as the multiplier and 0 for null.
	 * Equal objects therefore share a hash and work as HashSet entries or HashMap keys.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((cityAriportsName == null) ? 0 : cityAriportsName.hashCode());
		result = prime * result + ((cityName == null) ? 0 : cityName.hashCode());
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

	/**
	 * Null-safe field comparison in the same order as hashCode. It requires the exact same class
	 * and ignores both _id and spellFullName.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CommenUseCityModel other = (CommenUseCityModel) obj;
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
		if (spellshortName == null) {
			if (other.spellshortName != null)
				return false;
		} else if (!spellshortName.equals(other.spellshortName))
			return false;
		return true;
	}
}
