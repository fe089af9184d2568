/*
 * Single static helper. NO_WRAP keeps the output free of line breaks, and GBK encodes a common
 * Chinese character as two bytes.
 */
package ctrip.business.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64编码，字符串先按报文的GBK编码转成字节
 */
public class Base64Coder {

	/**
	 * 把字符串的GBK字节编成一行标准Base64(不换行)
	 */
	public static String encodeString(String str) {
		return Base64.encodeToString(str.getBytes(Charset.forName("GBK")), Base64.NO_WRAP);
	}
}
