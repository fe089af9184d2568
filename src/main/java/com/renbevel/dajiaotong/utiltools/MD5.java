/*
 * Hashes a non-null string with the platform MD5 digest and hex-encodes the result; both checked
 * exceptions are rethrown unchecked.
 */
package com.renbevel.dajiaotong.utiltools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * 字符串(UTF-8)的MD5，32位小写十六进制
	 */
	public static String encode(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// Masking with 0xff gives a value from 0 to 255, so each byte prints as exactly
				// two digits: -1 becomes "ff" and 10 becomes "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
