/*
 * Immutable holder of the parsed city list and its version string. The list is stored as it was
 * passed, so later changes to that list show up here too.
 */
package com.renbevel.dajiaotong.model;

import java.util.List;

/**
 * 服务器城市列表XML的内容：版本号和城市表
 */
public class TableCityModel {
	private String version;
	private List<City> cityList;

	public TableCityModel(String version, List<City> cityList) {
		this.version = version;
		this.cityList = cityList;
	}

	public String getVersion() {
		return version;
	}

	public List<City> getCityList() {
		return cityList;
	}
}
