/*
 * Serves airport rows through the city interface: the constructor builds an ORMLite DAO over the
 * inherited db, and each method copies the seven city fields between Airport and City. SQL errors
 * are printed and come back as null or false.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.Airport;
import com.renbevel.dajiaotong.model.City;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AirportDbDao extends BaseCityDao {
	Dao<Airport, Integer> airportDao;

	public AirportDbDao(Context mContext) {
		super(mContext);
		checkDbExist();
		AndroidConnectionSource connectionSource = new AndroidConnectionSource(db);

		try {
			airportDao = DaoManager
					.createDao(connectionSource, Airport.class);
		} catch (SQLException e) {
			// Failing to build the DAO aborts construction rather than leaving airportDao null.
			throw new IllegalStateException("Could not save special connection",
					e);
		}
	}

	@Override
	public List<City> getAllCitys() {
		try {
			List<City> list = new ArrayList<City>();
			List<Airport> queryForAll = airportDao.queryForAll();
			for (Airport air : queryForAll) {
				list.add(new City(air.getCityName(),air.getSpellFullName(),air.getSpellshortName(),air.getLongitude(),air.getLatitude(),air.getCityAriportsName(),air.getCityStationsName()));
			}

			return list;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;

	}
	@Override
	public City selectCityByName(String cName) {
		try {
			List<Airport> queryForEq = airportDao.queryForEq("cityName", cName);
			
			// If several airports share one city, only the first row returned is converted; no
			// match gives null.
			if (queryForEq.size() > 0) {
				Airport air = queryForEq.get(0);
				return new City(air.getCityName(),air.getSpellFullName(),air.getSpellshortName(),air.getLongitude(),air.getLatitude(),air.getCityAriportsName(),air.getCityStationsName());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	@Override
	public boolean updaeOrInsertTableCity(List<City> cityList) {
		try {
			for (City c : cityList) {
				// Every city is inserted as a new row with no check for an existing one, so saving
				// the same list twice stores each city twice; a failure midway keeps the earlier
				// rows and returns false.
				airportDao.create(new Airport(c.getCityName(),c.getSpellFullName(),c.getSpellshortName(),c.getLongitude(),c.getLatitude(),c.getCityAriportsName(),c.getCityStationsName()));
			}

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

}
