/*
 * Declares the flight store contract FlightDbDao implements: list every stored flight and save
 * one, reporting success as a boolean.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.Flight;

import java.util.List;

public abstract class BaseFlightDao extends BaseDbDao {

	public BaseFlightDao(Context mContext) {
		super(mContext);
	}

	public abstract List<Flight> getAllFlights();

	public abstract boolean updaeOrInsertFlightInfo(Flight mFlight);

}
