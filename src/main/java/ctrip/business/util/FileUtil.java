/*
 * Saves and loads serialized Java objects as files in a folder on external storage, each named by
 * FOLDER plus a location string. Both methods act only when the storage state is "mounted";
 * otherwise a read returns null and a write does nothing. A failed read deletes its file, so later
 * reads of that location return null until writeObjectToSdcard stores it again.
 */
package ctrip.business.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class FileUtil {
	/**
	 * FOLDER is not final, so assigning it changes where every later read, write and delete goes,
	 * while CACHE_FOLDER keeps its initial path.
	 */
	public static String FOLDER = Environment.getExternalStorageDirectory()
			.getPath() + "/Ctrip/";
	public static final String CACHE_FOLDER = Environment
			.getExternalStorageDirectory().getPath() + "/Ctrip/cache/";
	public static final String SDCARD_MOUNTED = "mounted";
	public static final String STORE_FLIGHT_LOCATION = "Store_Location";
	public static final String STORE_HOTEL_LOCATION = "Store_Hotel_Location";
	public static final String USERNAME_LOCATION = "UserName_Location";
	public static final String PASSWORD_LOCATION = "PassWord_Location";
	public static final String LOGIN_CHOICE_LOCATION = "Login_Choice";
	public static final String VERSION_LOCATION = "Version_Location";
	public static final String SYSTEMSET_LOCATION = "SystemSet_Location";
	public static final String FLIGHT_NEWS_SETTING = "Flight_News_Setting";
	public static final String FLIGHT_ATTENTION_LIST = "Flight_Attention_List";
	public static final String FLIGHT_NEWS_LIST = "Flight_News_List";
	public static final String HOTEL_ORDER_LIST = "Hotel_Order_List";
	public static final String CLIENTID_LOCATION = "ClientId_Location";
	public static final String TMP_FOLDER = "CtripTmp_";
	public static final String DATABASE_FILENAME = "ctrip.db";

	@SuppressWarnings("unchecked")
	public static <U> U readObjectFromSdcard(String location) {
		ObjectInputStream objectInStream = null;
		Object object = null;
		try {
			if (Environment.getExternalStorageState().equals(SDCARD_MOUNTED)) {
				File file = new File(FOLDER + location);
				if (file.exists()) {
					// Other apps can write this shared folder, so only the java.lang and java.util
					// types kept here are read back.
					objectInStream = new ObjectInputStream(
							new FileInputStream(file)) {
						@Override
						protected Class<?> resolveClass(ObjectStreamClass desc)
								throws IOException, ClassNotFoundException {
							if (!desc.getName().startsWith("java.lang.")
									&& !desc.getName().startsWith("java.util.")) {
								// Throwing here makes readObject fail, which reaches the catch
								// below and deletes the file.
								throw new InvalidClassException(desc.getName(), "not kept here");
							}
							return super.resolveClass(desc);
						}
					};
					object = (U) objectInStream.readObject();
				}

			}
		} catch (Exception e) {
			// The file is deleted only if storage is still mounted at this point.
			if (Environment.getExternalStorageState().equals(SDCARD_MOUNTED)) {
				deleteFileFromSdcard(location);
			}
			e.printStackTrace();
			return null;
		} finally {
			if (objectInStream != null) {
				try {
					objectInStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return (U) object;
	}

	/**
	 * Errors are printed and swallowed, so the caller cannot tell whether the object was stored.
	 * mkdir creates only the last folder level.
	 */
	public static <U> void writeObjectToSdcard(String location, U obj) {
		ObjectOutputStream objectOutStream = null;
		try {
			if (Environment.getExternalStorageState().equals(SDCARD_MOUNTED)) {
				File dir = new File(FOLDER);
				if (!dir.exists()) {
					dir.mkdir();
				}
				// An existing file at this location is overwritten.
				objectOutStream = new ObjectOutputStream(new FileOutputStream(
						new File(FOLDER + location)));
				objectOutStream.writeObject(obj);

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (objectOutStream != null) {
				try {
					objectOutStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A false result from delete is ignored.
	 */
	private static void deleteFileFromSdcard(String location) {
		try {
			File file = new File(FOLDER + location);
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
