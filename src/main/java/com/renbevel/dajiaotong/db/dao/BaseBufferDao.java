/*
 * Declares the contract for a route search cache: lookup by departure and arrival city, an
 * update-or-insert write, and an int-returning cleanup by deadline.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.SearchLineBufferModel;

import java.util.Date;

public abstract class BaseBufferDao extends BaseDbDao {
	public BaseBufferDao(Context mContext) {
		super(mContext);
	}

	public abstract SearchLineBufferModel getBufferJson(String depCity,String arrCity);

	public abstract boolean updaeOrInsertTableBuffer(SearchLineBufferModel sbm);
	
	public abstract int cleanTableBuffer(Date deadline);
}
