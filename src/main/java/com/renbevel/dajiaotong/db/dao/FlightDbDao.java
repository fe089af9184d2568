/*
 * Stores tracked flights in two ORMLite tables, created on construction if missing: FlightInfo
 * holds the details and Flight rows refer to them through flightInfo_id. A flight is identified by
 * number plus date; reads wrap FlightInfo rows in fresh Flight objects, and errors are printed and
 * returned as null or false.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.Flight;
import com.renbevel.dajiaotong.model.FlightInfo;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FlightDbDao extends BaseFlightDao {
	Dao<Flight, Integer> flightDao;
	Dao<FlightInfo, Integer> infoDao;

	public FlightDbDao(Context mContext) {
		super(mContext);
		checkDbExist();
        AndroidConnectionSource connectionSource = new AndroidConnectionSource(db);
      
		try {
			flightDao = DaoManager.createDao(connectionSource, Flight.class);
			infoDao = DaoManager.createDao(connectionSource, FlightInfo.class);
			TableUtils.createTableIfNotExists(connectionSource, Flight.class);
			TableUtils.createTableIfNotExists(connectionSource, FlightInfo.class);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not save special connection", e);
		}
	}

	@Override
	public List<Flight> getAllFlights() {
		// The Flight table itself is not read; each result wraps one FlightInfo row.
		List<Flight> flightList = new ArrayList<Flight>();
		try {
			List<FlightInfo> infoList = infoDao.queryForAll();
			for (FlightInfo info : infoList) {
				Flight flight = new Flight();
				flight.setFlightInfo(info);
				flightList.add(flight);
			}
			return flightList;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}
	
	public List<Flight> getAllPlanFlight() {
		List<Flight> flightList = new ArrayList<Flight>();
		try {
			// Rows whose flightStatus is NULL drop out too, since SQL's <> is not true against
			// NULL.
			List<FlightInfo> infoList = infoDao.queryBuilder().where().ne("flightStatus", "到达").query();
			for (FlightInfo info : infoList) {
				Flight flight = new Flight();
				flight.setFlightInfo(info);
				flightList.add(flight);
			}
			return flightList;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return null;
	}

    @Override
	public boolean updaeOrInsertFlightInfo(Flight mFlight) {		
		try {
			Flight selectFlightByNum = selectFlightByNum(mFlight.getFlightInfo().getFlightNum(),mFlight.getFlightInfo().getFlightDate());
			// A number and date already stored leaves both tables untouched and returns false.
			if (selectFlightByNum == null) {
				int statusinfo = infoDao.create(mFlight.getFlightInfo());
				mFlight.setFlightInfo(mFlight.getFlightInfo());
				
				// The info row goes in first so the Flight row can refer to it; if this create
				// throws, that info row stays and false is returned.
				int status = flightDao.create(mFlight);
				// Each create reports rows added, so true needs exactly one from each.
				if (status == 1&&statusinfo==1) {
					return true;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} 
		return false;
	}
	public Flight selectFlightByNum(String num,String date) {
		Flight flight = null;
		try {
			// Both must match exactly; of several matches only the first is used.
			List<FlightInfo> query = infoDao.queryBuilder().where().eq("flightNum", num).and().eq("flightDate", date).query();
			if (query != null && query.size() > 0) {
				flight = new Flight();
				flight.setFlightInfo(query.get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return flight;
	}
	
	public boolean delFlight(String num,String date) {
		try {
			Flight flight = selectFlightByNum(num,date);
			// For an unknown number and date flight is null, so delete throws and false is
			// returned. The Flight rows that refer to the info row go before it.
			int deleteflight = flightDao.delete(flightDao.queryForEq("flightInfo_id", flight.getFlightInfo().getId()));
			int deleteinfo = infoDao.delete(flight.getFlightInfo());
			// Delete calls report row counts, so 0 passes as well; only -1 fails.
			if (deleteflight != -1&&deleteinfo!=-1) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return false;
	}


}
