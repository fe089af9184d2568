package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.City;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.List;

/**
 * Works on City rows directly. The table is not created here, so it must already exist in db.
 */
public class CityDbDao extends BaseCityDao {
	Dao<City, Integer> cityDao;

	public CityDbDao(Context mContext) {
		super(mContext);
		checkDbExist();
		AndroidConnectionSource connectionSource = new AndroidConnectionSource(db);
		try {
			cityDao = DaoManager.createDao(connectionSource, City.class);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not save special connection",e);
		}
	}

	@Override
	public List<City> getAllCitys() {
		List<City> list = null;
		try {
			list = cityDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Null when the query fails.
		return list;
	}

	@Override
	public City selectCityByName(String cName) {
		try {
			// The first row with this cityName wins.
			List<City> queryForEq = cityDao.queryForEq("cityName", cName);
			if (queryForEq.size() > 0) {
				return queryForEq.get(0);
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
				// A city already stored (same cityName) is updated, keeping the stations and airports
				// the server does not send; only a new city is inserted. With no transaction, a
				// failure keeps the earlier cities and returns false.
				int updated = cityDao.updateRaw("UPDATE city SET spellFullName = ?, spellshortName = ?, latitude = ?, longitude = ? WHERE cityName = ?",
						c.getSpellFullName(), c.getSpellshortName(), c.getLatitude(), c.getLongitude(), c.getCityName());
				if (updated == 0) {
					cityDao.create(c);
				}
			}
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

}
