/*
 * Reads the app version through DeviceUtil and compares dotted version strings numerically.
 */
package com.renbevel.dajiaotong.utils;

import android.content.Context;

import com.renbevel.dajiaotong.utiltools.DeviceUtil;

public class ApkHelper {

	public static String getVersionName(Context context) {
		return DeviceUtil.getVersion(context);
	}

	/**
	 * 逐段比较版本号(如"1.2.10"与"1.2.9")，缺的段按0算；
	 * ver1新返回正数，相同返回0，ver1旧返回负数
	 */
	public static int compareVersion(String ver1, String ver2) {
		// A null version has no segments, so it equals "0" and is older than "1".
		String[] parts1 = ver1 == null ? new String[0] : ver1.trim().split("\\.");
		String[] parts2 = ver2 == null ? new String[0] : ver2.trim().split("\\.");
		int count = Math.max(parts1.length, parts2.length);
		for (int i = 0; i < count; i++) {
			int v1 = i < parts1.length ? toInt(parts1[i]) : 0;
			// Example: "2.1" against "2.1.3" pads the missing third segment to 0, and 0 < 3 gives
			// -1.
			int v2 = i < parts2.length ? toInt(parts2[i]) : 0;
			if (v1 != v2) {
				return v1 > v2 ? 1 : -1;
			}
		}
		return 0;
	}

	static int toInt(String part) {
		// Non-digits are dropped, so "3beta" reads as 3 and "rc" as 0; a digit run too large for
		// int also reads as 0.
		String digits = part.replaceAll("\\D", "");
		if (digits.length() == 0) {
			return 0;
		}
		try {
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
