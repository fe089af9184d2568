/*
 * Caches line-search responses in an ORMLite table keyed by the url column, with a ten-minute
 * freshness window on reads and a twelve-hour retention window for cleanup. The constructor has to
 * run first: it calls checkDbExist, wraps the inherited db in a connection source, then creates
 * the DAO and the table if it is absent. Writes update the row when one with the same url exists
 * and otherwise create one. Reads and cleanup both parse the stored time string with the same
 * DateUtil format, so every stored time must follow that pattern.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.SearchLineBufferModel;
import com.renbevel.dajiaotong.utiltools.DateUtil;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchLineBufferDao extends BaseBufferDao {

	/**
	 * Set once by the constructor and used by every method below.
	 */
	Dao<SearchLineBufferModel, Integer> bufferDao;

	public SearchLineBufferDao(Context mContext) {
		super(mContext);
		checkDbExist();
		AndroidConnectionSource connectionSource = new AndroidConnectionSource(
				db);
		try {
			bufferDao = DaoManager.createDao(connectionSource,
					SearchLineBufferModel.class);
			TableUtils.createTableIfNotExists(connectionSource,
					SearchLineBufferModel.class);

		} catch (SQLException e) {
			// A failure to build the DAO or the table aborts construction, so no instance can
			// exist with a null bufferDao.
			throw new IllegalStateException("Could not save special connection",
					e);
		}

	}

	/**
	 * 该方法作用是更新缓存数据,url相当于key_id
	 */
	@Override
	public boolean updaeOrInsertTableBuffer(SearchLineBufferModel buffer) {
		// A row for this url is updated, otherwise one is created. flag is true on every path
		// that does not throw.
		boolean flag = false;
		try {
			long is_insert_or_update = 0;
			List<SearchLineBufferModel> bufferList = bufferDao.queryForEq(
					"url", buffer.getUrl());
			if (bufferList != null && bufferList.size() > 0) { // 已有缓存时更新
				bufferDao.update(buffer);
			} else {
				bufferDao.create(buffer);
			}
			if (is_insert_or_update != -1) {
				flag = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 根据url查询缓存并判断是否超时
	 */
	@Override
	public SearchLineBufferModel getBufferJson(String key_url, String key_time) {
		// Returned on every path; exceptions are swallowed, so if the query or a date parse
		// throws, the caller gets either this empty object or the stored row, with no timeout
		// state set here.
		SearchLineBufferModel searchLineBufferModel = new SearchLineBufferModel();
		try {
			List<SearchLineBufferModel> bufferList = bufferDao.queryForEq(
					"url", key_url);
			if (bufferList != null && bufferList.size() > 0) {
				searchLineBufferModel = bufferList.get(0);
				Date cur_date = DateUtil.sdf_yyyy_MM_dd_HH_mm
						.parse(key_time); // 当前时间
				Date db_date = DateUtil.sdf_yyyy_MM_dd_HH_mm
						.parse(searchLineBufferModel.getTime()); // 缓存表存储的时间
				Calendar ca = Calendar.getInstance();
				ca.setTime(db_date);
				// Example: stored time 10:00 becomes 10:10; with key_time 10:09 the entry is
				// notOut, and with key_time 10:10 it is timOut, because after() is strict.
				ca.add(Calendar.MINUTE, 10); // 缓存时间加10分钟
				if (ca.getTime().after(cur_date)) { // 缓存时间加10分钟在当前时间之后，说明没有超时
					searchLineBufferModel.setUrl(searchLineBufferModel.getUrl());
					searchLineBufferModel.setTime(searchLineBufferModel
							.getTime());
					searchLineBufferModel.setData(searchLineBufferModel.getData());
					searchLineBufferModel.setTimeOut(SearchLineBufferModel.TimeOut.notOut);
				} else { // 缓存时间加10分钟不在当前时间之后，说明超时了
					searchLineBufferModel.setTimeOut(SearchLineBufferModel.TimeOut.timOut);
				}
			} else {
				// Having no row for the url is reported as nothing rather than as a null return.
				searchLineBufferModel.setTimeOut(SearchLineBufferModel.TimeOut.nothing);
			}
		} catch (Exception e) {
		}
		return searchLineBufferModel;
	}

	@Override
	public int cleanTableBuffer(Date curr_date) {
		int changeLine = 0;

		try {
			List<SearchLineBufferModel> bufferList = bufferDao.queryForAll();
			if (bufferList != null && bufferList.size() > 0) {
				for (SearchLineBufferModel bufferModel : bufferList) {
					Date db_date = DateUtil.sdf_yyyy_MM_dd_HH_mm
							.parse(bufferModel.getTime());
					Calendar ca = Calendar.getInstance();
					ca.setTime(db_date);
					// Example: a row stored at 08:00 gets a limit of 20:00 and is deleted only
					// when curr_date is strictly later than that.
					ca.add(Calendar.HOUR, 12);
					if (ca.getTime().before(curr_date)) {
						if (bufferDao.delete(bufferModel) != -1) {
							changeLine++;
						}
					}
				}
			}
		} catch (Exception e) {
			// An exception, such as an unparsable time, ends the loop early, and rows deleted
			// before it stay counted in the result.
			e.printStackTrace();
		}
		return changeLine;
	}
}
