package com.renbevel.dajiaotong.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A table with one row that stores the city data version string.
 */
@DatabaseTable(tableName = "city_version")
public class CityVersion {
	@DatabaseField(generatedId = true, columnName = "_id")
	private int id;
	@DatabaseField
	private String version;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

}
