/*
 * SQLite helper for the city database, which holds city, version, airport and flight tables.
 * onCreate creates each table only when tabbleIsExist reports it missing, so it can run against a
 * database where some tables already exist. onUpgrade relies on this: it drops only the flight
 * table and reruns onCreate. As a result, city, version and airport rows and schemas survive an
 * upgrade, while the flight table comes back empty. The public tabbleIsExist lets other code test
 * for a table through a readable database.
 */
package com.renbevel.dajiaotong.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renbevel.dajiaotong.utils.Util;

public class CityDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "djt_city.db";
	/**
	 * The framework compares this with the version stored in the database file; a higher value
	 * makes it call onUpgrade on the next open.
	 */
	public static final int DATABASE_VERSION = 3;
	public static final String TABLE_NAME_CITY = "city";
	public static final String TABLE_NAME_VERSION = "city_version";
	public static final String TABLE_NAME_AIRPORT = "airport";
	Context context;
	// city表NAME
	public static final String FIELD_CITYNAME = "cityName";
	public static final String FIELD_VERSION = "version";
	/**
	 * These column names are instance fields rather than static constants, so they are reached
	 * through a helper object; the city and airport tables both use them.
	 */
	public String FIELD_SPELLFULLNAME = "spellFullName";
	public String FIELD_SPELLSHORTNAME = "spellshortName";
	public String FIELD_CITYARIPORTNAME = "cityAriportsName";
	public String FIELD_TRAIN3CODE = "train3code";
	public String FIELD_LONGITUDE = "longitude";
	public String FIELD_LATITUDE = "latitude";
	public String FIELD_CITYSTATIONSNAME = "cityStationsName";//火车站

	// flight表
	public static final String TABLE_NAME_FLIGHT = "table_flight_ex";
	public static final String FIELD_FlightCode = "flightCode";
	public static final String FIELD_FlightNum = "flightNum";
	public static final String FIELD_Airline = "airline";
	public static final String FIELD_DepCity = "depCity";
	public static final String FIELD_ArrCity = "arrCity";
	public static final String FIELD_DepCode = "depCode";
	public static final String FIELD_ArrCode = "arrCode";
	public static final String FIELD_DepTerminal = "depTerminal";
	public static final String FIELD_ArrTerminal = "arrTerminal";
	public static final String FIELD_Dplan = "dplan";
	public static final String FIELD_Aplan = "aplan";
	public static final String FIELD_Dexpect = "dExpect";
	public static final String FIELD_Aexpect = "aExpect";
	public static final String FIELD_Dactual = "dactual";
	public static final String FIELD_Aactual = "aactual";
	public static final String FIELD_FlightStatus = "flightStatus";
	public static final String FIELD_FlightIsArrive = "is_arrive";
	public static final String FIELD_BoardingGate = "boardingGate";
	public static final String FIELD_DepTemperature = "depTemperature";
	public static final String FIELD_DepWeatherImg = "depWeatherImg";
	public static final String FIELD_ArrTemperature = "arrTemperature";
	public static final String FIELD_ArrWeatherImg = "arrWeatherImg";
	public static final String FIELD_FlightDate = "flightDate";
    public CityDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

	}
    /**
     * Flight schema: an autoincrement _id, is_arrive as integer and every other column as text;
     * onCreate uses it directly and onUpgrade through onCreate.
     */
    public static final String sql_create_table_TABLE_NAME_FLIGHT = "Create table " + TABLE_NAME_FLIGHT + "("
            + "_id" + " integer primary key autoincrement," + FIELD_FlightCode + " text, " + FIELD_FlightNum
            + " text, " + FIELD_Airline + " text, " + FIELD_DepCity + " text, " + FIELD_ArrCity + " text, "
            + FIELD_DepCode + " text, " + FIELD_ArrCode + " text, " + FIELD_DepTerminal + " text, "
            + FIELD_ArrTerminal + " text, " + FIELD_Dplan + " text, " + FIELD_Aplan + " text, " + FIELD_Dexpect
            + " text, " + FIELD_Aexpect + " text, " + FIELD_Dactual + " text, " + FIELD_Aactual + " text, "
            + FIELD_FlightStatus + " text, " + FIELD_FlightIsArrive + " integer, " + FIELD_BoardingGate + " text, "
            + FIELD_DepTemperature + " text, " + FIELD_DepWeatherImg + " text, " + FIELD_ArrTemperature + " text, "
            + FIELD_ArrWeatherImg + " text, " + FIELD_FlightDate + " text" + ");";
	@Override
	public void onCreate(SQLiteDatabase db) {
        Util.Debug("## DB onCreate");
        // Each table is checked in sqlite_master first; an existing table is left untouched and
        // only a message is printed.
        boolean tabbleIsExist_city = tabbleIsExist(db, TABLE_NAME_CITY);
        if (!tabbleIsExist_city) {
            // City columns: name, full and short spelling, airport names and station names, then
            // train3code as VARCHAR, then latitude and longitude as text.
            String sql_create_table_city = "Create table " + TABLE_NAME_CITY + "(" + "_id"
                    + " integer primary key autoincrement," + FIELD_CITYNAME + " text, " + FIELD_SPELLFULLNAME
                    + " text, " + FIELD_SPELLSHORTNAME + " text, " + FIELD_CITYARIPORTNAME + " text, " + FIELD_CITYSTATIONSNAME + " text, " 
                    + FIELD_TRAIN3CODE + " VARCHAR, " +  FIELD_LATITUDE + " text, " + FIELD_LONGITUDE + " text);";
            db.execSQL(sql_create_table_city);
        }else {
            System.out.println("city表已经存在了，不需要创建");
        }
        boolean tabbleIsExist_version = tabbleIsExist(db, TABLE_NAME_VERSION);
        if (!tabbleIsExist_version) {
            String sql_create_version = "Create table " + TABLE_NAME_VERSION + "(" + "_id"
                    + " integer primary key autoincrement," + FIELD_VERSION + " text );";
            db.execSQL(sql_create_version);
        }else {
            System.out.println("version表已经存在了，不需要创建");
        }
        
        boolean tabbleIsExist_airport = tabbleIsExist(db, TABLE_NAME_AIRPORT);
        if (!tabbleIsExist_airport) {
            // Same columns as the city table, except that train3code is left out.
            String sql_create_table_TABLE_NAME_AIRPORT = "Create table " + TABLE_NAME_AIRPORT + "(" + "_id"
            + " integer primary key autoincrement,"  + FIELD_CITYNAME + " text, " + FIELD_SPELLFULLNAME
            + " text, " + FIELD_SPELLSHORTNAME + " text, " + FIELD_CITYARIPORTNAME + " text, " + FIELD_CITYSTATIONSNAME + " text, "  + FIELD_LATITUDE + " text, " + FIELD_LONGITUDE
            + " text" + ");";
            db.execSQL(sql_create_table_TABLE_NAME_AIRPORT);
        }else {
            System.out.println("airport表已经存在了，不需要创建");
        }
        
        boolean tabbleIsExist_flight = tabbleIsExist(db, TABLE_NAME_FLIGHT);
        if (!tabbleIsExist_flight) {
            db.execSQL(sql_create_table_TABLE_NAME_FLIGHT);
        }else {
            System.out.println("flight表已经存在了，不需要创建");
        }
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Util.Debug("DBHelper onUpdate ....");
		// Only the flight table is dropped, and onCreate then skips the three tables it still
		// finds. Moving from version 2 to 3, for example, keeps every city row but empties the
		// flight table, and schema changes to the other tables never reach existing databases.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_FLIGHT);
		onCreate(db);
	}
	// 判断表是否存在
	public boolean tabbleIsExist(String tableName) {
		// Any exception from opening the database is reported as false, the same answer as a
		// missing table.
		try{
			return tabbleIsExist(this.getReadableDatabase(), tableName);
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * A null name gives false. Otherwise the trimmed name is bound as a parameter, and a count
	 * above zero of sqlite_master rows with type 'table' means the table exists. Any exception
	 * during the query also leaves the result false.
	 */
	private boolean tabbleIsExist(SQLiteDatabase db, String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		
		try{
		String sql = "select count(*) as c from Sqlite_master  where type ='table' and name =? ";
		Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
		if (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			if (count > 0) {
				result = true;
			}
		}
		cursor.close();
		}catch(Exception e){
		
		}
		return result;
	}
}
