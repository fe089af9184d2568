/*
 * Reads and rewrites a version string kept in the first row of the CityVersion table; it never
 * inserts a row, so both methods rely on one already being there. SQL errors reach the caller.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.CityVersion;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.List;

public class CityVersionDao extends BaseDbDao {
	Dao<CityVersion, Integer> cityVersionDao;

	public CityVersionDao(Context mContext) {
		super(mContext);
		checkDbExist();
		AndroidConnectionSource connectionSource = new AndroidConnectionSource(db);

		try {
			cityVersionDao = DaoManager.createDao(connectionSource,CityVersion.class);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not save special connection",e);
		}
	}

	public String getDbVersion() throws SQLException {
		List<CityVersion> queryForAll = cityVersionDao.queryForAll();
		// With an empty table the version reads as "0".
		String version = "0";
		if (queryForAll != null && queryForAll.size() > 0) {
			CityVersion cityVersion = queryForAll.get(0);
			version = cityVersion.getVersion();
		}
		return version;
	}

	public boolean updateDbVersion(String version) throws SQLException {
		List<CityVersion> queryForAll = cityVersionDao.queryForAll();
		if (queryForAll != null && queryForAll.size() > 0) {
			CityVersion cityVersion = queryForAll.get(0);
			cityVersion.setVersion(version);
			int update = cityVersionDao.update(cityVersion);
			// update reports a row count, so any result but -1, including 0, counts as success; an
			// empty table skips all of this and returns false.
			if (update != -1) {
				return true;
			}
		}
		return false;
	}

}
