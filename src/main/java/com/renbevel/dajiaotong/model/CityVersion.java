package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A table with a single column that stores a city data version string.
 */
@DatabaseTable(tableName = "city_version")
public class CityVersion {
	@DatabaseField
	private String version;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

}
