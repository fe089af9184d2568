/*
 * Two text checks: whether a string is non-blank after trimming, and whether its first char lies
 * in U+4E00 to U+9FA5; null or "" gives false for both.
 */
package com.renbevel.dajiaotong.utiltools;

public class StringUtil {

	/**
	 * 非null且去掉首尾空白后不为空
	 */
	public static boolean notEmptyOrNull(String str) {
		return str != null && str.trim().length() > 0;
	}

	/**
	 * 首字符是否为汉字
	 */
	public static boolean isStartsWithChinese(String str) {
		if (str == null || str.length() == 0) {
			return false;
		}
		char c = str.charAt(0);
		return c >= '\u4e00' && c <= '\u9fa5';
	}
}
