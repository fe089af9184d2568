package com.renbevel.dajiaotong.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renbevel.dajiaotong.db.ContactorDBHelper;
import com.renbevel.dajiaotong.model.ContactorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw SQLite access to the contactor table. A record is identified by mobile_no, flight_no,
 * dep_date and pass_type together.
 */
public class ContactorDBManager {
	
	private SQLiteDatabase db;
	private ContactorDBHelper helper;

	public ContactorDBManager(Context context) {
		helper = new ContactorDBHelper(context);
		db = helper.getWritableDatabase();
	}

	/**
	 * add contactors
	 * 
	 * @param contactors
	 */
	public void addContactors(List<ContactorInfo> contactors) {
		// All contactors go in one transaction, so if any insert throws, none of them are kept.
		db.beginTransaction(); // 开始事务
		try {
			for (ContactorInfo person : contactors) {
				addContactor(person);
			}
			db.setTransactionSuccessful(); // 设置事务成功完成
		} finally {
			db.endTransaction(); // 结束事务
		}
	}

	/**
	 * add a contactor
	 * 
	 * @param contactor
	 */
	public void addContactor(ContactorInfo contactor) {
		// A contactor that already exists under the four-part key is skipped silently. The insert
		// values are positional: null lets SQLite fill _id, and the six values after it must
		// follow the table's column order.
		if (!checkRecordExist(contactor.getMobile(), contactor.getFlightNo(),
				contactor.getDepDate(), contactor.getTypePassenger()))
			// 增加一条记录
			db.execSQL(
					"INSERT INTO contactor VALUES(null, ?, ?, ?, ?, ?, ?)",
					new Object[] { contactor.getMobile(), contactor.getName(),
							contactor.getTypePassenger(),
							contactor.getFlightNo(), contactor.getDepDate(),
							contactor.getArrDate() });

	}

	/**
	 * update contactor
	 * 
	 * @param contactor
	 */
	public void updateContactor(ContactorInfo contactor) {
		ContentValues cv = new ContentValues();
		cv.put("name", contactor.getName());
		cv.put("pass_type",
				contactor.getTypePassenger());
		cv.put("flight_no", contactor.getFlightNo());
		cv.put("dep_date", contactor.getDepDate());
		cv.put("arr_date", contactor.getArrDate());

		// Matches on the four-part key, so only that one record gets the new name and dates.
		String whereClause = "mobile_no = ? AND flight_no = ? AND dep_date = ? AND pass_type = ?";
		String[] whereArgs = { contactor.getMobile(), contactor.getFlightNo(),
				contactor.getDepDate(), contactor.getTypePassenger() };
		db.update("contactor", cv, whereClause, whereArgs);
	}

	/**
	 * delete a contactor
	 * 
	 * @param mobileNo
	 * @param flightNo
	 * @param flightDate
	 * @param passType
	 */
	public void deleteContactor(String mobileNo, String flightNo,
			String flightDate, String passType) {
		String whereClause = "mobile_no = ? AND flight_no = ? AND dep_date = ? AND pass_type = ?";
		String[] whereArgs = { mobileNo, flightNo, flightDate, passType };
		db.delete("contactor", whereClause, whereArgs);
	}

	/**
	 * query according to mobileNo
	 * 
	 * @param mobileNo
	 */
	public ArrayList<ContactorInfo> queryByMobile(String mobileNo) {
		String[] coloums = new String[] { "mobile_no" };
		String[] values = new String[] { mobileNo };
		return query(coloums, values);
	}

	/**
	 * query according to flightNo
	 * 
	 * @param flightNo
	 */
	public ArrayList<ContactorInfo> queryByFlight(String flightNo) {
		String[] coloums = new String[] { "flight_no" };
		String[] values = new String[] { flightNo };
		return query(coloums, values);
	}

	/**
	 * query according to flightNo and flightDate
	 * 
	 * @param flightNo
	 * @param flightDate
	 */
	public ArrayList<ContactorInfo> queryByFlightNDate(String flightNo,
			String flightDate) {
		String[] coloums = new String[] { "flight_no",
				"dep_date" };
		String[] values = new String[] { flightNo, flightDate };
		return query(coloums, values);
	}

	/**
	 * query according to mobile, flightNo, flightDate and pass_type
	 * 
	 * @param mobile
	 * @param flightNo
	 * @param flightDate
	 * @param passType
	 */
	public ArrayList<ContactorInfo> queryByMobileFlightNDate(String mobile,
			String flightNo, String flightDate, String passType) {
		String[] coloums = new String[] {
				"mobile_no",
				"flight_no",
				"dep_date",
				"pass_type" };
		String[] values = new String[] { mobile, flightNo, flightDate, passType };
		return query(coloums, values);
	}

	/**
	 * check whether record exists or not
	 * 
	 * @param mobile
	 * @param flightNo
	 * @param flightDate
	 * @param passType
	 */
	public boolean checkRecordExist(String mobile, String flightNo,
			String flightDate, String passType) {
		ArrayList<ContactorInfo> list = queryByMobileFlightNDate(mobile, flightNo,
				flightDate, passType);
		if (list != null && list.size() > 0)
			return true;
		else
			return false;
	}

	/**
	 * according to query condition to find records
	 * 
	 * @param colums column names to match
	 * @param values values bound to the columns in the same order
	 */
	public ArrayList<ContactorInfo> query(String[] colums, String[] values) {
		String sqlQuery;
		String[] selectionArgs = null;
		// If either array is null or empty, all rows are returned. Otherwise values must be at
		// least as long as colums, and extra values are ignored.
		if (colums == null || colums.length == 0 || values == null
				|| values.length == 0) {
			sqlQuery = "SELECT * FROM contactor";
		} else {
			sqlQuery = "SELECT * FROM contactor"
					+ " WHERE ";
			selectionArgs = new String[colums.length];
			for (int i = 0; i < colums.length; i++) {
				String col = colums[i];
				String val = values[i];
				if (i != 0)
					sqlQuery += " AND ";
				// Column names go into the SQL text as given, while values are bound through ?.
				// For example {"flight_no","dep_date"} gives "SELECT * FROM contactor WHERE
				// flight_no=? AND dep_date=?".
				sqlQuery += col + "=?";
				// A null value becomes the text "null", so it matches only that string and never
				// SQL NULL.
				selectionArgs[i] = String.valueOf(val);
			}
		}
		Cursor c = db.rawQuery(sqlQuery, selectionArgs);
		ArrayList<ContactorInfo> persons = new ArrayList<ContactorInfo>();
		// With no rows the cursor is already after the last row, so the loop is skipped and an
		// empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			ContactorInfo person = new ContactorInfo();
			person.set_id(c.getInt(c.getColumnIndex("_id")));
			person.mobile = c.getString(c.getColumnIndex("mobile_no"));
			person.name = c.getString(c
					.getColumnIndex("name"));
			person.typePassenger = c.getString(c.getColumnIndex("pass_type"));
			person.setFlightNo(c.getString(c.getColumnIndex("flight_no")));
			person.setDepDate(c.getString(c.getColumnIndex("dep_date")));
			person.setArrDate(c.getString(c.getColumnIndex("arr_date")));
			persons.add(person);
			c.moveToNext();
		}
		c.close();

		return persons;
	}

	/**
	 * Closes the handle opened in the constructor; the manager cannot query after this.
	 */
	public void closeDB() {
		db.close();
	}

}
