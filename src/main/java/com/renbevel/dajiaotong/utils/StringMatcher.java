/*
 * Case-insensitive substring test: both strings are upper-cased before contains, and null on
 * either side gives false.
 */
package com.renbevel.dajiaotong.utils;

public class StringMatcher {

	/**
	 * value中是否含有keyword，不分大小写
	 */
	public static boolean match(String value, String keyword) {
		if (value == null || keyword == null) {
			return false;
		}
		return value.toUpperCase().contains(keyword.toUpperCase());
	}
}
