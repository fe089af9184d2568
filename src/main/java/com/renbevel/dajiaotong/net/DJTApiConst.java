/*
 * Builds absolute member-server URLs by prefixing BaseUrl, and maps an airline code to its index
 * in the supported list.
 */
package com.renbevel.dajiaotong.net;

/**
 * 会员服务器地址和常旅客卡支持的航空公司
 */
public class DJTApiConst {

	public static final String BaseUrl = "http://www.transit-member.example/";

	/** 支持添加常旅客卡的航空公司二字码，下标即 PassbookAddDetail 中的类型 */
	private static final String[] CorpCodes = { "HU", "CA", "CZ", "MU" };

	public static String getAbsoluteUrl(String relativeUrl) {
		return BaseUrl + relativeUrl;
	}

	/**
	 * @return 航空公司在 CorpCodes 中的下标，不支持时返回 -1
	 */
	public static int matchCorpName(String code) {
		// Exact, case-sensitive match: "CA" gives 1, while "ca" or null gives -1.
		for (int i = 0; i < CorpCodes.length; i++) {
			if (CorpCodes[i].equals(code)) {
				return i;
			}
		}
		return -1;
	}
}
