/*
 * Pads fixed-width fields by GBK byte count, converts strings to int leniently, and checks input
 * for IP addresses, ID numbers, document numbers and names. Null is treated as empty or invalid
 * rather than thrown on.
 */
package ctrip.business.util;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 字符串工具：报文定长字段的填充、数字转换和输入校验
 */
public class StringUtil {

	/** 报文统一用GBK编码 */
	private static final Charset GBK = Charset.forName("GBK");

	private static final Pattern IP_PATTERN = Pattern
			.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

	/** 身份证前17位的加权因子 */
	private static final int[] ID_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** 加权和模11后对应的校验码 */
	private static final char[] ID_CHECK_CODE = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * 把字符串补成恰好length个GBK字节：不足在右边补空格，超长则截断。截断不拆开双字节汉字，
	 * 因此空出的那个字节也补空格。null当作空串。
	 */
	public static String FillStr(String str, int length) {
		StringBuilder builder = new StringBuilder(length > 0 ? length : 0);
		int byteCount = 0;
		if (str != null) {
			int i = 0;
			while (i < str.length()) {
				int codePoint = str.codePointAt(i);
				int charLength = Character.charCount(codePoint);
				int bytes = str.substring(i, i + charLength).getBytes(GBK).length;
				// For example, with length 3 and "ab汉", a and b take 2 bytes and the Chinese
				// character would make 4, so the loop stops and one space pads the result to "ab
				// ". A length of 0 or less stops before any character and returns "".
				if (byteCount + bytes > length) {
					break;
				}
				builder.appendCodePoint(codePoint);
				byteCount += bytes;
				i += charLength;
			}
		}
		while (byteCount < length) {
			builder.append(' ');
			byteCount++;
		}
		return builder.toString();
	}

	/**
	 * 去掉首尾空白后转成整数，null或不是整数时返回-1
	 */
	public static int toInt(String str) {
		if (str == null) {
			return -1;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			// A string that really holds -1 returns the same value as a failure.
			return -1;
		}
	}

	/**
	 * null或去掉首尾空白后为空串
	 */
	public static boolean emptyOrNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否为点分十进制的IPv4地址，如 "192.168.1.10"
	 */
	public static boolean checkIp(String ip) {
		return ip != null && IP_PATTERN.matcher(ip).matches();
	}

	/**
	 * 校验居民身份证号：15位全数字；或18位，前17位数字、出生日期有效、末位校验码正确(X不分大小写)
	 */
	public static boolean verifyID(String id) {
		if (id == null) {
			return false;
		}
		id = id.trim().toUpperCase();
		String birthday;
		if (id.length() == 15) {
			if (!id.matches("\\d{15}")) {
				return false;
			}
			// A 15-digit number carries a two-digit year at positions 6 to 7, which is read as
			// 19yy.
			birthday = "19" + id.substring(6, 12);
		} else if (id.length() == 18) {
			if (!id.matches("\\d{17}[\\dX]")) {
				return false;
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
			}
			// For example, if the weighted sum is 22, then 22 % 11 is 0, so the last character
			// must be '1'.
			if (ID_CHECK_CODE[sum % 11] != id.charAt(17)) {
				return false;
			}
			birthday = id.substring(6, 14);
		} else {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing makes an impossible birthday, such as month 13, fail the whole check.
		format.setLenient(false);
		try {
			format.parse(birthday);
		} catch (ParseException e) {
			return false;
		}
		return true;
	}

	/**
	 * 证件号码只能由字母和数字组成
	 */
	public static boolean isValidStr(String str) {
		return str != null && str.matches("[A-Za-z0-9]+");
	}

	/**
	 * 姓名是否只由规定字符组成：汉字、字母、空格、"/"、"."和"·"，含其他特殊字符时返回false
	 */
	public static boolean isConSpeCharacters(String str) {
		return str != null && str.matches("[\\u4e00-\\u9fa5A-Za-z /.\\u00b7]+");
	}
}
