/*
 * Opens the city database as soon as it is constructed, copying the file first if it is not there.
 */
package com.renbevel.dajiaotong.db;

import android.content.Context;

import com.renbevel.dajiaotong.db.dao.BaseDbDao;

/**
 * 城市数据库的句柄，交给解析城市列表的 ParseXml / SideBarEngine
 */
public class DBAdapter extends BaseDbDao {

	public DBAdapter(Context mContext) {
		super(mContext);
		checkDbExist();
	}
}
