/*
 * Looks up flight cities, airports, airlines, aircraft types, hotel cities and nations in a
 * prebuilt SQLite database, which initDB copies from the app's assets into the app's databases
 * directory. Callers get the single Location through getInstance, which also makes sure the shared
 * static DatabaseHelper exists. Each query method opens a readable database, reads rows by column
 * position into model objects or strings, and closes the cursor and the database in a finally
 * block. Nearly every query method is synchronized on the singleton, so queries run one at a time,
 * and some build on others, such as the airport list reusing the city ID lookup. String lookups
 * report empty input or a miss by returning one of the ERR_MSG_ texts; exceptions are logged, and
 * in most cases the caller then gets an empty string, null or an empty list.
 */
package ctrip.business.util;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ctrip.business.service.BusinessController;
import ctrip.model.AirlineModel;
import ctrip.model.AirportModel;
import ctrip.model.CityModel;
import ctrip.model.CraftKindModel;
import ctrip.model.NationModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 
 * 数据库中使用的是城市名称，
 * 
 */
public class Location {

	/**
	 * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
	 * get an instance.
	 */
	private static Location instance = null;

	/**
	 * Static and shared, so every instance and every method goes through this one helper;
	 * getInstance rebuilds it if it is null.
	 */
	private static DatabaseHelper mDbHelper;
	/**
	 * Holds only craft types whose kind was found, keyed by the craft type text; this file has no
	 * code that removes entries, so it grows with each new type found.
	 */
	private static Hashtable<String, String> craftTypeCache = new Hashtable<String, String>();  //机型种类缓存 避免频繁查询数据库

	private static final String KEY_ROWID = "_id";
	private static final String KEY_NAME = "name";
	private static final String KEY_CITYNAME = "cityName";
	private static final String KEY_CITYCODE = "cityCode";
	private static final String KEY_FIRSTLETTER = "firstLetter";
	private static final String KEY_JIAN_PIN = "jianPin";
	private static final String KEY_ENAME = "cityEName";
	private static final String KEY_CODE = "code";
	private static final String KEY_HOTFLAG = "FLAG";
	private static final String KEY_CITYID = "cityId";
	private static final String KEY_CITY_LAT = "Latitude";
	private static final String KEY_CITY_LON = "Longitude";

	/**
	 * Used both as the helper's database name and as the asset name initDB copies, so the copied
	 * file is the one the helper opens.
	 */
	private static final String DATABASE_NAME = "ctrip.db";
	/**
	 * With the version fixed at 1, onUpgrade runs only against a file whose stored version is
	 * lower.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_CITY = "city";
	private static final String TABLE_HOTEL = "hotel";
	private static final String TABLE_AIRLINE = "airline";
	private static final String TABLE_AIRPORT = "airport";
	private static final String TABLE_CRAFT_TYPE = "craftType";
	private static final String TALBE_NATION = "nation";

	/**
	 * Lookup methods return these texts in place of a value, so a caller can only tell a failure
	 * from real data by comparing the result against them.
	 */
	private static final String ERR_MSG_CITYCODE = "城市三字码出错了！";
	private static final String ERR_MSG_AIRLINE = "航空公司名称出错了！";
	private static final String ERR_MSG_AIRPORT = "机场三字码出错了！";
	private static final String ERR_MSG_CITYID = "城市id出错了！";
	private static final String ERR_MSG_CITYNAME = "城市名称出错了！";

	/** nation表示国家 */
	public static final String KEY_NATION_NAME_CN = "CName";//国家中文名名称

	public static final String KEY_NATION_NAME_EN = "EName";//国家名称

	public static final String KEY_NATION_CODE = "nationCode";//国家代码

	public static final String KEY_NATION_FIRST_CHAR = "pyHead";//首字母

	public static final String KEY_NATION_NATIONALITY = "nationality";

	public static final String KEY_NATION_PRIORITY = "Priority";

	/** 机型所属飞机类型标签 */
	public static final String KEY_CRAFTKIND = "CraftKind";

	/** 机型类型描述标签 */
	public static final String KEY_CRAFTTYPE = "CraftType";

	/**
	 * Not synchronized, so two threads calling it at the same time on first use could each build
	 * an instance; the helper check also restores mDbHelper if it has become null.
	 */
	public static Location getInstance() {
		if (instance == null) {
			instance = new Location();
		}
		if (mDbHelper == null) {
			mDbHelper = new DatabaseHelper(BusinessController.getApplication());
		}
		return instance;
	}

	/**
	 * Builds the helper here as well, so on the first getInstance call the null check that follows
	 * finds it already set.
	 */
	private Location() {
		mDbHelper = new DatabaseHelper(BusinessController.getApplication());
	}

	/**
	 * Opens the prebuilt database file by name; onCreate adds no tables, so the schema and rows
	 * must come from the file that initDB copies.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			LogUtil.d("create db.");
		}

		/**
		 * Left empty because the tables come from the copied asset file; a database created here
		 * from nothing would have no tables, and every query would fail and be logged.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		/**
		 * Only drops the airline table and then calls the empty onCreate, so after an upgrade that
		 * table is gone until the file is copied again.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			LogUtil.w("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS airline");
			onCreate(db);

		}
	}

	// 查询对应的城市的ID
	public synchronized String getFlightCityIDByCode(String code) {
		// Empty input returns ERR_MSG_CITYCODE, but an unknown code returns ERR_MSG_CITYID, so
		// callers must check for both texts.
		if (code == null || code.equalsIgnoreCase("")) {
			return ERR_MSG_CITYCODE;
		}
		String cityId = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;		
		try {
			mDb = mDbHelper.getReadableDatabase();
			LogUtil.d("---TABLE_CITY=="+TABLE_CITY+"---mDb.getPath=="+mDb.getPath());
			// The projection puts _id at index 0, the code at 1 and the city ID at 2; with several
			// matches only the first row is used.
			cur = mDb.query(true, TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYCODE, KEY_CITYID }, KEY_CITYCODE + "=?", new String[] { code }, null, null, null, null);
			if (cur != null) {
				// The cursor starts before the first row, so this move is needed before getString;
				// the row count check right after catches an empty result.
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_CITYID;
				}
				cityId = cur.getString(2);
			}
		} catch (Exception e) {
			// On an exception cityId stays empty, so the caller gets "" rather than an error text.
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				// The database is closed after every lookup, so each call pays the cost of
				// reopening it through the helper.
				mDb.close();
			}
		}
		return cityId;
	}

	/**
	 * 由ID去得到相应的城市名称 Error :1.数据库查询错误 2.输入错误 3.未查询到相应的城市
	 */
	public synchronized String getFlightCityNameByID(String id) {
		// Looks up the city table by city ID; example: a matching row yields index 2 of the
		// projection, the city name, and no match yields ERR_MSG_CITYID.
		if (id == null || id.equalsIgnoreCase("")) {
			return ERR_MSG_CITYID;
		}
		String cityname = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYNAME }, KEY_CITYID + "=?", new String[] { id }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_CITYID;
				}
				cityname = cur.getString(2);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cityname;
	}

	// 根据三字码查询对应的城市名
	public synchronized String getFlightCityNameByCode(String code) {
		// Matches the code column exactly as given, so a code in different letter case finds no
		// row and returns ERR_MSG_CITYCODE.
		if (code == null || code.equalsIgnoreCase("")) {
			return ERR_MSG_CITYCODE;
		}
		String cityname = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYCODE, KEY_CITYNAME }, KEY_CITYCODE + "=?", new String[] { code }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_CITYCODE;
				}
				cityname = cur.getString(2);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cityname;
	}

	// 根据城市名查询对应的城市三字码
	public synchronized String getFlightCityCodeByName(String cityName) {
		// Reverse of getFlightCityNameByCode; reads index 1 because the code comes before the name
		// in this projection.
		if (cityName == null || cityName.equalsIgnoreCase("")) {
			return ERR_MSG_CITYNAME;
		}
		String code = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYCODE, KEY_CITYNAME }, KEY_CITYNAME + "=?", new String[] { cityName }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_CITYNAME;
				}
				code = cur.getString(1);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return code;
	}

	/**
	 * Returns every city row ordered by first letter; an empty table or a failure gives an empty
	 * list, never null.
	 */
	public synchronized ArrayList<CityModel> getFlightCities() {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		ArrayList<CityModel> cities = new ArrayList<CityModel>();
		try {
			mDb = mDbHelper.getReadableDatabase();
			// No selection and a firstLetter order, so the list is grouped alphabetically; rows
			// sharing a first letter come in whatever order SQLite returns them.
			cur = mDb.query(TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYCODE, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_CITYID, KEY_HOTFLAG, KEY_CITY_LAT, KEY_CITY_LON }, null, null, null, null,
					KEY_FIRSTLETTER);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				// Iterates by the count taken once, moving forward one row per pass, so the loop
				// never reads past the last row.
				for (int i = 0; i < count; i++) {
					CityModel mCityModel = new CityModel();
					// 依然是要从1开始，因为0是记录的数据库中初始化顺序的
					mCityModel.setCode(cur.getString(1));
					mCityModel.setName(cur.getString(2));
					mCityModel.setFirstLetter(cur.getString(3));
					mCityModel.setEName(cur.getString(4));
					mCityModel.setJianPin(cur.getString(5));
					mCityModel.setId(cur.getString(6));
					mCityModel.setHotFlag(cur.getString(7));
					// Coordinates are kept only as a pair; if either value is empty or null both
					// are set to "", so a model never carries just one of them.
					if (!StringUtil.emptyOrNull(cur.getString(8)) && !StringUtil.emptyOrNull(cur.getString(9))) {
						mCityModel.setLat(cur.getString(8));
						mCityModel.setLon(cur.getString(9));
					} else {
						mCityModel.setLat("");
						mCityModel.setLon("");
					}
					cities.add(mCityModel);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cities;
	}

	/**
	 * Same mapping as getFlightCities but filtered to rows whose FLAG column is the text '1'.
	 */
	public synchronized List<CityModel> getFlightHotCities() {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		ArrayList<CityModel> cities = new ArrayList<CityModel>();
		try {
			mDb = mDbHelper.getReadableDatabase();
			// The filter is a literal in the selection with no bind argument, so only the exact
			// value '1' counts as hot.
			cur = mDb.query(TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYCODE, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_CITYID, KEY_HOTFLAG, KEY_CITY_LAT, KEY_CITY_LON }, KEY_HOTFLAG + "='1'",
					null, null, null, KEY_FIRSTLETTER);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				for (int i = 0; i < count; i++) {
					CityModel mCityModel = new CityModel();
					// 依然是要从1开始，因为0是记录的数据库中初始化顺序的
					mCityModel.setCode(cur.getString(1));
					mCityModel.setName(cur.getString(2));
					mCityModel.setFirstLetter(cur.getString(3));
					mCityModel.setEName(cur.getString(4));
					mCityModel.setJianPin(cur.getString(5));
					mCityModel.setId(cur.getString(6));
					mCityModel.setHotFlag(cur.getString(7));
					if (!StringUtil.emptyOrNull(cur.getString(8)) && !StringUtil.emptyOrNull(cur.getString(9))) {
						mCityModel.setLat(cur.getString(8));
						mCityModel.setLon(cur.getString(9));
					} else {
						mCityModel.setLat("");
						mCityModel.setLon("");
					}
					cities.add(mCityModel);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cities;
	}

	/**
	 * Returns null when no row matches or when the query throws; the inner catch lets the outer
	 * finally still close the cursor and database.
	 */
	public synchronized CityModel getFilightCityByName(String cityName) {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			CityModel data = null;
			try {
				mDb = mDbHelper.getReadableDatabase();
				// Unlike the list queries, this projection puts cityId at index 1 and cityCode at
				// 2, so the indexes below differ from getFlightCities.
				cur = mDb.query(TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYCODE, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_CITY_LAT, KEY_CITY_LON }, KEY_CITYNAME + "=?",
						new String[] { cityName }, null, null, null);
				if (cur != null) {
					cur.moveToFirst();
					int count = cur.getCount();
					if (count > 0) {
						data = new CityModel();
						data.setId(cur.getString(1));
						data.setCode(cur.getString(2));
						data.setName(cur.getString(3));
						data.setFirstLetter(cur.getString(4));
						data.setEName(cur.getString(5));
						data.setJianPin(cur.getString(6));
						if (!StringUtil.emptyOrNull(cur.getString(7)) && !StringUtil.emptyOrNull(cur.getString(8))) {
							data.setLat(cur.getString(7));
							data.setLon(cur.getString(8));
						} else {
							data.setLat("");
							data.setLon("");
						}
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}
			// The return value is computed before the finally block closes the cursor, and the
			// model already holds copied strings, so closing does not affect it.
			return data;
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
	}

	/**
	 * Two-step lookup: the airport row gives a city ID, and a second query on the city table turns
	 * that ID into a CityModel; null if either step finds nothing.
	 */
	public synchronized CityModel getFlightCityByAirportCode(String airportCode) {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		Cursor curCity = null;
		try {
			CityModel data = null;
			try {
				mDb = mDbHelper.getReadableDatabase();
				// Index 3 of this projection is the airport's city ID, which links the airport
				// table to the city table.
				cur = mDb.query(true, TABLE_AIRPORT, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME, KEY_CITYID }, KEY_CODE + "=?", new String[] { airportCode }, null, null, null, null);
				if (cur != null) {
					cur.moveToFirst();
					int count = cur.getCount();
					if (count > 0) {
						String cityId = cur.getString(3);
						// Both cursors come from the same open database, so the finally block
						// closes curCity as well as cur.
						curCity = mDb.query(true, TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYCODE, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_CITY_LAT, KEY_CITY_LON }, KEY_CITYID + "=?",
								new String[] { cityId }, null, null, null, null);
						if (curCity != null) {
							curCity.moveToFirst();
							count = cur.getCount();
							if (curCity.getCount() > 0) {
								data = new CityModel();
								data.setId(curCity.getString(1));
								data.setCode(curCity.getString(2));
								data.setName(curCity.getString(3));
								data.setFirstLetter(curCity.getString(4));
								data.setEName(curCity.getString(5));
								data.setJianPin(curCity.getString(6));
								if (!StringUtil.emptyOrNull(curCity.getString(7)) && !StringUtil.emptyOrNull(curCity.getString(8))) {
									data.setLat(curCity.getString(7));
									data.setLon(curCity.getString(8));
								} else {
									data.setLat("");
									data.setLon("");
								}
							}
						}
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}
			return data;
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (curCity != null) {
				curCity.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
	}

	// 根据城市三字码查询城市
	public synchronized CityModel getFilightCityByCode(String code) {
		// Same as getFilightCityByName but matches on the city code; null on a miss or an
		// exception.
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			CityModel data = null;
			try {
				mDb = mDbHelper.getReadableDatabase();
				cur = mDb.query(TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYCODE, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_CITY_LAT, KEY_CITY_LON }, KEY_CITYCODE + "=?",
						new String[] { code }, null, null, null);
				if (cur != null) {
					cur.moveToFirst();
					int count = cur.getCount();
					if (count > 0) {
						data = new CityModel();
						data.setId(cur.getString(1));
						data.setCode(cur.getString(2));
						data.setName(cur.getString(3));
						data.setFirstLetter(cur.getString(4));
						data.setEName(cur.getString(5));
						data.setJianPin(cur.getString(6));
						if (!StringUtil.emptyOrNull(cur.getString(7)) && !StringUtil.emptyOrNull(cur.getString(8))) {
							data.setLat(cur.getString(7));
							data.setLon(cur.getString(8));
						} else {
							data.setLat("");
							data.setLon("");
						}
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}
			return data;
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
	}

	// 根据城市ID查询城市
	public synchronized CityModel getFilightCityById(String cityId) {
		// The only single-city lookup that also reads FLAG, placed at index 9 after the
		// coordinates.
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			CityModel data = null;
			try {
				mDb = mDbHelper.getReadableDatabase();
				cur = mDb.query(TABLE_CITY, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYCODE, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_CITY_LAT, KEY_CITY_LON, KEY_HOTFLAG }, KEY_CITYID + "=?",
						new String[] { cityId }, null, null, null);
				if (cur != null) {
					cur.moveToFirst();
					int count = cur.getCount();
					if (count > 0) {
						data = new CityModel();
						data.setId(cur.getString(1));
						data.setCode(cur.getString(2));
						data.setName(cur.getString(3));
						data.setFirstLetter(cur.getString(4));
						data.setEName(cur.getString(5));
						data.setJianPin(cur.getString(6));
						if (!StringUtil.emptyOrNull(cur.getString(7)) && !StringUtil.emptyOrNull(cur.getString(8))) {
							data.setLat(cur.getString(7));
							data.setLon(cur.getString(8));
						} else {
							data.setLat("");
							data.setLon("");
						}
						// Set after the coordinate branch, so the hot flag is filled whether or
						// not coordinates exist.
						data.setHotFlag(cur.getString(9));
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}
			return data;
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
	}

	// 得到对应城市的所有的机场的名称的机场的列表
	// 根据该方法来获得城市的所有机场的名称和机场三字码
	public synchronized ArrayList<AirportModel> getAirportListByCityCode(String citycode) {

		SQLiteDatabase mDb = null;
		Cursor cur = null;
		// Runs before this method opens its own database; the nested call is allowed because
		// synchronized locks are reentrant, and it closes its own handle in its finally block
		// before this query begins.
		String cityID = getFlightCityIDByCode(citycode);
		ArrayList<AirportModel> airPortAll = new ArrayList<AirportModel>();
		try {
			mDb = mDbHelper.getReadableDatabase();
			// Projection starts at the name, not _id, so the name is index 0 and the airport code
			// index 1.
			cur = mDb.query(true, TABLE_AIRPORT, new String[] { KEY_NAME, KEY_CODE }, KEY_CITYID + "=?", new String[] { cityID }, null, null, null, null);
			// moveToNext from the start position also reaches the first row, so no moveToFirst is
			// needed here; an empty result leaves the list empty.
			while (cur.moveToNext()) {
				AirportModel airportModel = new AirportModel();
				airportModel.setAirportName(cur.getString(0));
				airportModel.setAirportCode(cur.getString(1));
				airportModel.setCityId(cityID);
				airPortAll.add(airportModel);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		// An empty or null city ID throws away any rows that were read and returns a new empty
		// list.
		if (cityID == null || cityID.equalsIgnoreCase("")) {
			airPortAll = new ArrayList<AirportModel>();
		}
		return airPortAll;
	}

	/**
	 * 根据机场的三字码查询机场的名称
	 * 
	 * @param code
	 *            code：机场的三字码
	 */
	public synchronized String getAirportNameByCode(String code) {
		// Empty input and an unknown code both return ERR_MSG_AIRPORT; otherwise the result is the
		// airport name at index 2.
		if (code == null || code.equalsIgnoreCase("")) {
			return ERR_MSG_AIRPORT;
		}
		String cityname = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_AIRPORT, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME, KEY_CITYID }, KEY_CODE + "=?", new String[] { code }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_AIRPORT;

				}
				cityname = cur.getString(2);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cityname;
	}

	/**
	 * 根据机场名称为查自己的三字码
	 * 
	 * @param name
	 */
	public synchronized String getAirportCodeByName(String name) {
		// Reverse of getAirportNameByCode; with several airports of the same name only the first
		// row's code is returned.
		if (name == null || name.equalsIgnoreCase("")) {
			return ERR_MSG_AIRPORT;
		}
		String cityCode = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_AIRPORT, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME, KEY_CITYID }, KEY_NAME + "=?", new String[] { name }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
			}
			int count = cur.getCount();
			if (count <= 0) {
				return ERR_MSG_AIRPORT;
			}
			cityCode = cur.getString(1);
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cityCode;
	}

	/**
	 * 根据机场的代码查询其城市的名称
	 * 
	 * @param code
	 */
	public synchronized String getAirportCityNameByCode(String code) {
		// Builds a display name from the airport's city: the city name alone, or for city IDs "1"
		// and "2" the city name followed by the airport name cut to four characters.
		if (code == null || code.equalsIgnoreCase("")) {
			return ERR_MSG_AIRPORT;
		}
		String airportName = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			// Preset before the query, so a failure during the query returns ERR_MSG_AIRPORT
			// rather than "".
			airportName = ERR_MSG_AIRPORT;
			cur = mDb.query(true, TABLE_AIRPORT, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME, KEY_CITYID }, KEY_CODE + "=?", new String[] { code }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_AIRPORT;
				}
				String name = cur.getString(2);
				String cityid = cur.getString(3);
				// Calls another synchronized method while holding the lock; if that ID is unknown,
				// the result here is the text ERR_MSG_CITYID.
				airportName = getFlightCityNameByID(cityid);
				if ("1".equals(cityid) || "2".equals(cityid)) {
					airportName += name;
					// Example: a two-character city name plus a six-character airport name keeps
					// only the city and the first two airport characters; if the joined text is
					// under four characters, substring throws, the catch logs it, and the
					// untrimmed text is returned.
					airportName = airportName.substring(0, 4); // 防止北京首都国际国际这样的长的机场名字出现
				}

			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return airportName;
	}

	// 判断是否为直辖市
	public boolean isMunicipalities(String city) {
		// Matches either IDs "1" to "4" or a name that starts with one of the four city prefixes;
		// a null argument throws. Not synchronized, since it touches no database.
		if (city.equals("1") || city.equals("2") || city.equals("3") || city.equals("4") || city.startsWith("北京") || city.startsWith("上海") || city.startsWith("天津") || city.startsWith("重庆")) {
			return true;
		} else {
			return false;
		}
	}

	// 根据航空公司代码来查询航空公司的名称
	public synchronized String getAirlineNameByCode(String code) {
		// Returns the airline name at index 2 for an exact code match, or ERR_MSG_AIRLINE for
		// empty input or a miss.
		if (code == null || code.equalsIgnoreCase("")) {
			return ERR_MSG_AIRLINE;
		}
		String airportName = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_AIRLINE, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME }, KEY_CODE + "=?", new String[] { code }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_AIRLINE;
				}
				airportName = cur.getString(2);

			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return airportName;
	}

	// 根据航空公司的名称来查询相应的航空公司代码
	public synchronized String getAirlineCodeByName(String name) {
		// Reverse of getAirlineNameByCode; duplicate names yield the first matching row's code.
		if (name == null || name.equalsIgnoreCase("")) {
			return ERR_MSG_AIRLINE;
		}
		String airportCode = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_AIRLINE, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME }, KEY_NAME + "=?", new String[] { name }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_AIRLINE;
				}
				airportCode = cur.getString(1);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return airportCode;
	}

	/**
	 * 取所有所有的航空公司的方法。
	 */
	public synchronized ArrayList<AirlineModel> getAllAirlines() {
		// Returns all airlines ordered by _id, the row order of the table; an empty table or a
		// failure gives an empty list.
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		ArrayList<AirlineModel> airlines = new ArrayList<AirlineModel>();
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(TABLE_AIRLINE, new String[] { KEY_ROWID, KEY_CODE, KEY_NAME }, null, null, null, null, KEY_ROWID);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				for (int i = 0; i < count; i++) {
					AirlineModel mAirlineModel = new AirlineModel();
					// 依然是要从1开始，因为0是记录的数据库中初始化顺序的SQL_ID的
					mAirlineModel.setCode(cur.getString(1));
					mAirlineModel.setName(cur.getString(2));
					airlines.add(mAirlineModel);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return airlines;
	}
	
	/**
	 * 缓存机型的种类
	 * 通过机型取得机型的种类
	 * @param CraftType
	 * 机型的描述标签
	 * @return
	 * 如果无法匹配种类返回空字符串""
	 */
	public synchronized String getCraftKind(String CraftType) {
		// Returns "" when the type is unknown; a miss is not cached, so each later call with that
		// type queries the database again.
		String craftKind= ""; //默认空字符串
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		// A null CraftType makes this Hashtable lookup throw before the try block, so the
		// exception reaches the caller.
		if(craftTypeCache.get(CraftType) != null){ //已有缓存记录
			craftKind = craftTypeCache.get(CraftType);
		}else{
			try {
				mDb = mDbHelper.getReadableDatabase();
				cur = mDb.query(true, TABLE_CRAFT_TYPE, new String[] { KEY_CRAFTKIND }, KEY_CRAFTTYPE + "=?", new String[] { CraftType }, null, null, null, null);
				// moveToNext from the initial position moves to the first row, so at most one
				// row's kind is read.
				if (cur.moveToNext()) {
					craftKind = cur.getString(0);
					// Hashtable rejects null values, so a NULL CraftKind column makes this put
					// throw; the catch logs it and the check below turns the null into "".
					craftTypeCache.put(CraftType, craftKind); //加入缓存 以后就不用查询数据库了
				}
				
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			} finally {
				if (cur != null) {
					cur.close();
				}
				if (mDb != null) {
					mDb.close();
				}
			}
			
			// Covers the case where the row exists but its kind column is NULL, so callers always
			// get a non-null string.
			if (craftKind == null) {
				craftKind = "";
			}
		}
		
		return craftKind;
	}
	
	
	
	/**
	 * 通过机型描述标签在机型表中查询相应的机型实体
	 * 
	 * @param CraftType
	 * 机型的描述标签
	 * @return
	 * 机型表中的相应实体
	 */
	public synchronized CraftKindModel getCraftKindModel(String CraftType) {
		// Not cached, unlike getCraftKind; returns null when no row matches or the query throws.
		CraftKindModel craftModel = null;
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			// select * returns columns in the table's own order, so the fixed indexes below rely
			// on that order: type, name, width level, min seats, max seats, note, English name,
			// then kind.
			String rawSQL = "select * from craftType WHERE CraftType=?";
			cur = mDb.rawQuery(rawSQL, new String[] { CraftType });
			if (cur.moveToNext()) {
				craftModel = new CraftKindModel();
				//注意：数据库表中字段的类型个数要保持一致/否则会出错，cur的位置在此就无法确定
				craftModel.setCraftEnName(cur.getString(6)); //机型名称英文
				craftModel.setCraftKind(cur.getString(7)); //机型种类
				craftModel.setCraftName(cur.getString(1)); //机型名称
				craftModel.setCraftNote(cur.getString(5)); //机型备注
				craftModel.setCraftType(cur.getString(0)); //机型描述标签
				craftModel.setMinSeats(cur.getString(3)); //机型最小可容纳的座位数
				craftModel.setMaxSeats(cur.getString(4)); //机型最大可容纳的座位数
				craftModel.setWidthLevel(cur.getString(2)); //机型位宽标签
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return craftModel;
	}

	// --------------------- 酒店操作 ------------------------------------

	/**
	 * 由ID去得到相应的城市名称 Error :1.数据库查询错误 2.输入错误 3.未查询到相应的城市
	 */
	public synchronized String getHotelCityNameByID(String id) {
		// Reads the hotel table rather than the city table; ordering by firstLetter decides which
		// row is used when several share an ID.
		if (id == null || id.equalsIgnoreCase("")) {
			return ERR_MSG_CITYID;
		}
		String cityname = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(TABLE_HOTEL, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN }, KEY_CITYID + "=?", new String[] { id }, null, null, KEY_FIRSTLETTER);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_CITYID;
				}
				cityname = cur.getString(2);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cityname;
	}

	// 根据城市名查询对应的城市的id
	public synchronized String getHotelCityIDByName(String name) {
		// Despite the local name code, the value returned is the hotel city ID at index 1.
		if (name == null || name.equalsIgnoreCase("")) {
			return ERR_MSG_CITYNAME;
		}
		String code = "";
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TABLE_HOTEL, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYNAME }, KEY_CITYNAME + "=?", new String[] { name }, null, null, null, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				if (count <= 0) {
					return ERR_MSG_CITYNAME;
				}
				code = cur.getString(1);
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return code;
	}

	/**
	 * Hotel rows carry no code column, so each model's code is set to "" and no coordinates are
	 * set.
	 */
	public synchronized ArrayList<CityModel> getHotelCities() {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		ArrayList<CityModel> cities = new ArrayList<CityModel>();
		try {
			mDb = mDbHelper.getReadableDatabase();
			// Index 3 is firstLetter and index 4 the English name; the setters below read them in
			// the other order, matching these positions.
			cur = mDb.query(TABLE_HOTEL, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN, KEY_HOTFLAG }, null, null, null, null, KEY_FIRSTLETTER);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				for (int i = 0; i < count; i++) {
					CityModel mCityModel = new CityModel();
					// 依然是要从1开始，因为0是记录的数据库中初始化顺序的SQL_ID的
					mCityModel.setId(cur.getString(1));
					mCityModel.setName(cur.getString(2));
					mCityModel.setEName(cur.getString(4));
					mCityModel.setFirstLetter(cur.getString(3));
					mCityModel.setJianPin(cur.getString(5));
					mCityModel.setCode("");
					mCityModel.setHotFlag(cur.getString(6));
					cities.add(mCityModel);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return cities;
	}

	/**
	 * Matches on the hotel city name; null on a miss or an exception, and the code is set to "".
	 */
	public synchronized CityModel getHotelCity(String cityName) {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			CityModel data = null;
			try {
				mDb = mDbHelper.getReadableDatabase();
				cur = mDb.query(TABLE_HOTEL, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN }, KEY_CITYNAME + "=?", new String[] { cityName }, null, null, null);
				if (cur != null) {
					cur.moveToFirst();
					int count = cur.getCount();
					if (count > 0) {
						data = new CityModel();
						data.setId(cur.getString(1));
						data.setName(cur.getString(2));
						data.setFirstLetter(cur.getString(3));
						data.setEName(cur.getString(4));
						data.setJianPin(cur.getString(5));
						data.setCode("");
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}
			return data;
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
	}

	/**
	 * Same mapping as getHotelCity but matched on the city ID.
	 */
	public synchronized CityModel getHotelCityByID(String cityID) {
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		try {
			CityModel data = null;
			try {
				mDb = mDbHelper.getReadableDatabase();
				cur = mDb.query(TABLE_HOTEL, new String[] { KEY_ROWID, KEY_CITYID, KEY_CITYNAME, KEY_FIRSTLETTER, KEY_ENAME, KEY_JIAN_PIN }, KEY_CITYID + "=?", new String[] { cityID }, null, null, null);
				if (cur != null) {
					cur.moveToFirst();
					int count = cur.getCount();
					if (count > 0) {
						data = new CityModel();
						data.setId(cur.getString(1));
						data.setName(cur.getString(2));
						data.setEName(cur.getString(4));
						data.setFirstLetter(cur.getString(3));
						data.setJianPin(cur.getString(5));
						data.setCode("");
					}
				}
			} catch (Exception e) {
				LogUtil.d("Exception", e);
			}
			return data;
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
	}

	/**
	 * 创建DB.
	 * 
	 * @param application
	 */
	public static boolean initDB(Application application) {
		// Copies the database asset into place and returns false if any step throws; it must run
		// before the first query, or the helper opens a database with no tables.
		try {
			// Builds the same databases directory under the app's data directory that
			// SQLiteOpenHelper uses, so the copied file is the one the helper opens.
			String HOTEL_APP_DATA_PATH = application.getApplicationInfo().dataDir + "/";
			String HOTEL_APP_DB_PATH = HOTEL_APP_DATA_PATH + "databases";
			File path = new File(HOTEL_APP_DB_PATH);
			if (!path.exists()) {
				boolean isCreated = path.mkdir();
				LogUtil.d("isCreated:" + isCreated);
			}

			// A stored marker equal to "1.0" means the current asset was already copied; any other
			// value, or none, forces a copy.
			String Version_Location = (String) FileUtil.readObjectFromSdcard("Version_Location");
			boolean copy = true;

			if (Version_Location != null) {
				if (Version_Location.equals("1.0")) {
					copy = false;
				}
			}

			File file = new File(HOTEL_APP_DB_PATH + "/" + DATABASE_NAME);
			LogUtil.d(file.exists() + "");
			if (copy) {
				// The marker is written only after the copy below completes, so a copy that throws
				// is repeated on the next start.
				File tipsFile = new File(HOTEL_APP_DATA_PATH + "SHOW_TIPS");
				// The tips file is removed only when an older, non-null marker exists, so a first
				// install keeps it.
				if (tipsFile.exists() && Version_Location != null) {
					tipsFile.delete();
				}
			}
			// Also copies when the marker is current but the file is gone, without rewriting the
			// marker in that case.
			if (copy || !file.exists()) {
				LogUtil.w("copy DB.");
				InputStream inStream = BusinessController.getApplication().getAssets().open(DATABASE_NAME);
				BufferedInputStream inputStream = new BufferedInputStream(inStream);
				// The whole asset is read into a single buffer sized by available() and written
				// out in one call, replacing any existing file.
				int length = inputStream.available();
				byte[] buffer = new byte[length];
				inputStream.read(buffer);
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(buffer);
				fos.close();
				// The marker is written only for a version-driven copy; a copy made only because
				// the file was missing leaves the marker unchanged.
				if (copy) {
					FileUtil.writeObjectToSdcard("Version_Location", "1.0");
				}
			}
			return true;
		} catch (Exception e) {
			LogUtil.d("Exception", e);
			return false;
		}
	}

	/**
	 * 获取所有所有的国籍列表
	 */
	public synchronized ArrayList<NationModel> getAllNations() {
		// Returns all nations ordered by pyHead; an empty table or a failure gives an empty list.
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		ArrayList<NationModel> nations = new ArrayList<NationModel>();
		try {
			mDb = mDbHelper.getReadableDatabase();
			// The projection has no _id, so the nation code is index 0 here.
			cur = mDb.query(TALBE_NATION, new String[] { KEY_NATION_CODE, KEY_NATION_NAME_CN, KEY_NATION_NAME_EN, KEY_NATION_FIRST_CHAR, KEY_NATION_NATIONALITY }, null, null, null, null, KEY_NATION_FIRST_CHAR, null);
			if (cur != null) {
				cur.moveToFirst();
				int count = cur.getCount();
				for (int i = 0; i < count; i++) {
					NationModel mNationModel = new NationModel();
					mNationModel.setNationCode(cur.getString(0));
					mNationModel.setNationNameCN(cur.getString(1));
					mNationModel.setNationNameEN(cur.getString(2));
					mNationModel.setFirstLetter(cur.getString(3));
					mNationModel.setNationality(cur.getString(4));
					// The ID is the row's position in this ordered list, starting at 1, so it
					// changes if the table's contents or sort order change.
					mNationModel.setId(String.valueOf(i + 1));
					nations.add(mNationModel);
					cur.moveToNext();
				}
			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return nations;
	}

	/**
	 * 根据国家中文名称获取国籍
	 */
	public synchronized String getNationalityByNationNameCn(String Nationnamecn) {
		// With several matches, Priority then nationCode decides which row comes first; only that
		// row's nationality is returned.
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		String name = "";
		try {
			mDb = mDbHelper.getReadableDatabase();
			// Nationality is requested twice, at index 0 and index 5; only index 0 is read.
			cur = mDb.query(true, TALBE_NATION, new String[] { KEY_NATION_NATIONALITY, KEY_NATION_CODE, KEY_NATION_NAME_CN, KEY_NATION_NAME_EN, KEY_NATION_FIRST_CHAR, KEY_NATION_NATIONALITY }, KEY_NATION_NAME_CN + "=?",
					new String[] { Nationnamecn }, null, null, KEY_NATION_PRIORITY + "," + KEY_NATION_CODE, null);

			if (cur != null) {
				cur.moveToFirst();
				// On an empty result moveToFirst fails and getString throws; the catch logs it and
				// the method returns "".
				name = cur.getString(0);

			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return name;
	}

	/**
	 * 根据国籍获取国家中文名称
	 */
	public synchronized String getNationNameByNationality(String Nationality) {
		// Reverse of getNationalityByNationNameCn, with the same Priority and code ordering; an
		// empty result also ends in "".
		SQLiteDatabase mDb = null;
		Cursor cur = null;
		String name = "";
		try {
			mDb = mDbHelper.getReadableDatabase();
			cur = mDb.query(true, TALBE_NATION, new String[] { KEY_NATION_CODE, KEY_NATION_NAME_CN, KEY_NATION_NAME_EN, KEY_NATION_FIRST_CHAR, KEY_NATION_NATIONALITY }, KEY_NATION_NATIONALITY + "=?",
					new String[] { Nationality }, null, null, KEY_NATION_PRIORITY + "," + KEY_NATION_CODE, null);

			if (cur != null) {
				cur.moveToFirst();
				// Index 1 of this projection is the Chinese nation name.
				name = cur.getString(1);

			}
		} catch (Exception e) {
			LogUtil.d("Exception", e);
		} finally {
			// 不能忘的是要及时的关闭我们的数据连接池中的数据指针：Cursor
			// 不能忘的是要及时的关闭我们的数据连接池中的数据连接：DataBase
			if (cur != null) {
				cur.close();
			}
			if (mDb != null) {
				mDb.close();
			}
		}
		return name;
	}

}
