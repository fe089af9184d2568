/*
 * Holds the flight-interface signing salt and joins a base URL with a parameter string.
 */
package com.renbevel.dajiaotong.utils;

public class NetUrl {

	/**
	 * 航班接口签名用的密钥，拼在参数后再做两次MD5
	 */
	public static final String flight_status_code = "YOUR_SIGN_SALT";

	/**
	 * 接口地址(以?结尾)拼上参数串 k=v&k=v
	 */
	public static String getCommUrl(String url, String param) {
		// Plain concatenation, with no separator or encoding added.
		return url + param;
	}
}
