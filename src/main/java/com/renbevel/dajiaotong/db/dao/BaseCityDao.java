/*
 * Declares the city store contract implemented by AirportDbDao, CityDbDao and CommenUseCityDbDao:
 * list all, find one by name, and write a list.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.City;

import java.util.List;

public abstract class BaseCityDao extends BaseDbDao {

	public BaseCityDao(Context mContext) {
		super(mContext);
	}

	public abstract List<City> getAllCitys();
	
	public abstract City selectCityByName(String cName);

	public abstract boolean updaeOrInsertTableCity(List<City> cityList);

}
