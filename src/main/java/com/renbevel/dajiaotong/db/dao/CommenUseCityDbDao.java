/*
 * Keeps a table of frequently used cities, created on construction if missing, whose rows copy
 * City fields and are turned back into City on read. A city is added only when no row has its name
 * yet, and delEarly removes the row with the smallest _id. Errors are printed and reported as null
 * or false.
 */
package com.renbevel.dajiaotong.db.dao;

import android.content.Context;

import com.renbevel.dajiaotong.model.City;
import com.renbevel.dajiaotong.model.CommenUseCityModel;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CommenUseCityDbDao extends BaseCityDao {
	Dao<CommenUseCityModel, Integer> commenUsecityDao;
	public static int max_cache_count = 20;

	public CommenUseCityDbDao(Context mContext) {
		super(mContext);
		checkDbExist();
		AndroidConnectionSource connectionSource = new AndroidConnectionSource(db);

		try {
			commenUsecityDao = DaoManager.createDao(connectionSource,CommenUseCityModel.class);
			TableUtils
			.createTableIfNotExists(connectionSource, CommenUseCityModel.class);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not save special connection",e);
		}

	}
	public boolean insertCity(City c){
		try {
			// create reports rows added, so any result but -1 counts as success; names are not
			// checked for duplicates here, the single-city save does that first.
			int insert = commenUsecityDao.create(new CommenUseCityModel(c.getCityName(),c.getSpellFullName(),c.getSpellshortName(),c.getLongitude(),c.getLatitude(),c.getCityAriportsName(),c.getCityStationsName()));
			
			if (insert != -1) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	/*
	 * 删除最早插入数据
	 */
	public boolean delEarly(){
		try {
			QueryBuilder<CommenUseCityModel, Integer> qb = commenUsecityDao.queryBuilder();
			
			// selectRaw replaces the column list, so the statement fetches only MIN(_id), returned
			// as strings.
			QueryBuilder<CommenUseCityModel, Integer> selectRaw = qb.selectRaw ("MIN(_id)");
			GenericRawResults<String[]> queryRaw = commenUsecityDao.queryRaw(selectRaw.prepareStatementString());
			
			String[] firstResult = queryRaw.getFirstResult();
			
			// On an empty table MIN still yields one row holding null, so new Integer(null) throws
			// and the catch prints it.
			if(firstResult!=null&&firstResult.length>0){
				commenUsecityDao.deleteById(new Integer(firstResult[0]));
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("query city异常");
		}
		
		// false comes back whether or not a row was deleted.
		return false;
	}
	/*
	 * 查询commenUse表城市是否存在
	 */
	public boolean selectCityByLongitude(City city){
		try {
			// Existence is decided by an exact cityName match alone.
			List<CommenUseCityModel> queryForEq = commenUsecityDao.queryForEq("cityName", city.getCityName());
			if (queryForEq!=null&&queryForEq.size()>0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	@Override
	public List<City> getAllCitys() {
		try {
			List<CommenUseCityModel> queryForAll = commenUsecityDao.queryForAll();
			List<City> list = new ArrayList<City>();
			for (CommenUseCityModel m : queryForAll) {
				list.add(new City(m.getCityName(),m.getSpellFullName(),m.getSpellshortName(),m.getLongitude(),m.getLatitude(),m.getCityAriportsName(),m.getCityStationsName()));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public City selectCityByName(String cName) {
		try {
			List<CommenUseCityModel> queryForEq = commenUsecityDao.queryForEq("cityName", cName);
			if (queryForEq!=null&&queryForEq.size()>0) {
				CommenUseCityModel m = queryForEq.get(0);
				return new City(m.getCityName(),m.getSpellFullName(),m.getSpellshortName(),m.getLongitude(),m.getLatitude(),m.getCityAriportsName(),m.getCityStationsName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/*
	 * 更新或插入常用城市表
	 */
	public boolean updaeOrInsertTableCity(City city) {
		checkDbExist();
		try {
			// A closed db counts as success with nothing written.
			if (!db.isOpen()) {
				return true;
			}
			boolean isSelected = selectCityByLongitude(city);
			if (isSelected) { //已存在
				// An existing name returns true without touching its row, so the city keeps its
				// old _id and its place for delEarly.
				return true;
			}else{
				return insertCity(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Exceptions also end in true, so false comes only from insertCity failing.
		return true;

	}
	
	@Override
	public boolean updaeOrInsertTableCity(List<City> cityList) {
		// The list form writes nothing and always reports false.
		return false;
	}

}
