/*
 * Holds the city SQLite database for subclasses. checkDbExist finds the file in the app's private
 * files directory, has MyApp copy it there when it is missing, and opens it read-write into db.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.renbevel.dajiaotong.app.MyApp;

import java.io.File;

/**
 * DAO 基类：打开 MyApp 从 assets/djt_city2.db 复制出来的城市数据库 djt_city.db。
 * 可以在 Activity 的字段初始化里创建：那时 Activity 还没有 base Context，文件路径改从 MyApp 取。
 */
public class BaseDbDao {
	public static final String DB_NAME = "djt_city.db";

	private Context mContext;
	protected SQLiteDatabase db;

	public BaseDbDao(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 数据库文件不存在时先复制，数据库未打开(或已关闭)时打开它
	 */
	protected void checkDbExist() {
		Context context = mContext;
		// A wrapper without a base context can't resolve file paths, so the application instance
		// is used instead.
		if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
			context = MyApp.getInstance();
		}
		File file = context.getFileStreamPath(DB_NAME);
		if (!file.exists()) {
			MyApp.initCityDatabase(context);
		}
		// Calling this again while the handle is open keeps that handle.
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		}
	}
}
