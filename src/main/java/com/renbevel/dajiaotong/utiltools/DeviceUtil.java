/*
 * Reads the app version and device identifiers from Android services and turns every failed lookup
 * into an empty string rather than null. dip2px converts a density-independent size to pixels
 * using the screen density.
 */
package com.renbevel.dajiaotong.utiltools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtil {

	/**
	 * 当前应用的版本名(versionName)，取不到时为空串
	 */
	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 无线网卡MAC地址，取不到时为空串
	 */
	public static String getMacAddress(Context context) {
		// The Wi-Fi service is taken from the application context. A null service, info or address
		// each fall through to "".
		WifiManager wifi = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		return mac == null ? "" : mac;
	}

	/**
	 * 手机串号(IMEI)；系统不给时用ANDROID_ID代替，都取不到时为空串
	 */
	public static String getPhoneId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				id = tm.getDeviceId();
			}
		} catch (SecurityException e) {
			// 新系统不再向普通应用提供串号
		}
		// An empty device id also triggers the ANDROID_ID fallback, as do null and a
		// SecurityException.
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	/**
	 * dip转像素
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dip at
		// density 1.5 is 4.5, and adding 0.5 gives 5.
		return (int) (dipValue * scale + 0.5f);
	}
}
