/*
 * SQLite helper for a single contactor table. Its rows hold a mobile number, name, passenger type,
 * flight number, departure date and arrival date, all VARCHAR, beside an autoincrement _id.
 * onCreate runs the create statement, and onUpgrade drops the table and recreates it.
 */
package com.renbevel.dajiaotong.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContactorDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "sms_contactor.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TableName = "contactor";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_Mobile = "mobile_no";
    public static final String COLUMN_Name = "name";
    public static final String COLUMN_FightNo = "flight_no";
    public static final String COLUMN_DepDate = "dep_date";
    public static final String COLUMN_ArrDate = "arr_date";
    public static final String COLUMN_PassType = "pass_type";
    
    // Database creation sql statement
    private static final String DataBase_Create = "CREATE TABLE IF NOT EXISTS " + TableName + "("
            + COLUMN_ID + " integer primary key autoincrement, " 
            + COLUMN_Mobile + " VARCHAR," + COLUMN_Name + " VARCHAR," + COLUMN_PassType + " VARCHAR," + COLUMN_FightNo + " VARCHAR," + COLUMN_DepDate + " VARCHAR,"  + COLUMN_ArrDate + " VARCHAR"
            + ")";

    public ContactorDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DataBase_Create);
    }

    /**
     * Raising DATABASE_VERSION therefore deletes every stored contactor row. The IF NOT EXISTS in
     * the create statement makes onCreate a no-op if the table is still present.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TableName);
        onCreate(db);
    }

}
