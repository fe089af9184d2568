/*
 * Reports whether the device has a usable network by checking the mobile and then the Wi-Fi
 * connection state through ConnectivityManager, returning the NONE, WIFI or MOBILE code.
 */
package com.renbevel.dajiaotong.utiltools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

	public static final int NONE = 0;

	public static final int WIFI = 1;

	public static final int MOBILE = 2;

	/**
	 * 网络状态:不可用、无线网络、移动网络
	 */
	@SuppressLint("InlinedApi")
	public static int getNetworkState(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// Mobile is checked first, so when both are up the result is MOBILE; a CONNECTING state
		// counts as usable, and a null info for a type the device lacks is skipped.
		NetworkInfo mobileNetworkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetworkInfo != null) {
			NetworkInfo.State mobile = mobileNetworkInfo.getState();
			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				return MOBILE;
			}
		}

		NetworkInfo wifiNetworkInfo = connManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetworkInfo != null) {
			NetworkInfo.State wifi = wifiNetworkInfo.getState();
			if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {
				return WIFI;
			}
		}

		return NONE;
	}

}
