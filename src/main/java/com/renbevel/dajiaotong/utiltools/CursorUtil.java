/*
 * Reads a contact's display name and phone number: from a contacts cursor already on one row it
 * takes the row's id and phone flag, then queries the phone data rows for that id.
 */
package com.renbevel.dajiaotong.utiltools;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class CursorUtil {
	public static String[] getContactPhone(Cursor cursor,Context mContext) {
		int phoneColumn = cursor
				.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
		int phoneNum = cursor.getInt(phoneColumn);
		// Slot 0 holds the name and slot 1 the number; both stay null if the contact has no phone.
		String[] phoneResult = new String[2];
		if (phoneNum > 0) {
			
			int idColumn = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			String contactId = cursor.getString(idColumn);
			// 获得联系人的电话号码的cursor;
			Cursor phones = mContext.getContentResolver().query(Phone.CONTENT_URI,
					null, Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
			if (phones.moveToFirst()) {

				// Each row overwrites both slots, so with several numbers the last row's values
				// are returned.
				while (!phones.isAfterLast()) {
					int index_num = phones
							.getColumnIndex(Phone.NUMBER);
					int index_name = phones.getColumnIndex(Phone.DISPLAY_NAME);
					phoneResult[0] = phones.getString(index_name);
					phoneResult[1] = phones.getString(index_num);
					// 移动到下一个电话号码的位置;
					phones.moveToNext();
				}
				if (!phones.isClosed()) {
					phones.close();
				}
			}
		}
		return phoneResult;
	}
}
