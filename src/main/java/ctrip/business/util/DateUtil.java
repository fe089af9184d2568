/*
 * Formats the current time and parses compact date strings, where a precision type decides how
 * many leading characters count. Each call builds its own SimpleDateFormat, so no formatter is
 * shared between threads.
 */
package ctrip.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具，报文里的日期时间都是紧凑格式 yyyyMMddHHmmss 或它的前几段
 */
public class DateUtil {

	/** 完整日期时间格式，精度类型n取其前 4+2n 位：1=yyyyMM，2=yyyyMMdd ... 5=yyyyMMddHHmmss */
	private static final String FULL_PATTERN = "yyyyMMddHHmmss";

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1. Sunday is 1, so Sunday maps to index 0.
	 */
	private static final String[] WEEK_NAMES = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	/**
	 * 当前时间，yyyyMMddHHmmss
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat(FULL_PATTERN).format(new Date());
	}

	/**
	 * 当前日期，yyyyMMdd
	 */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * 把yyyyMMdd日期显示成 "5月8日 周三"，无法解析时原样返回
	 */
	public static String getShowWeekByDate5(String date) {
		Date day = parse(date, 2);
		if (day == null) {
			// A null input gives "", and any other input that cannot be parsed is returned as it
			// came.
			return date == null ? "" : date;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(day);
		return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
				+ WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 按精度类型比较两个日期串，第一个晚于第二个时返回true；任一无法解析时返回false。
	 * 精度类型1只比到月(yyyyMM)，5比到秒(yyyyMMddHHmmss)，串中多出的部分不参与比较。
	 */
	public static boolean firstDateStrAfterSecondDateStr(String first, String second, int type) {
		Date firstDate = parse(first, type);
		Date secondDate = parse(second, type);
		if (firstDate == null || secondDate == null) {
			return false;
		}
		return firstDate.after(secondDate);
	}

	/**
	 * 取日期串前 4+2*type 位按对应格式解析，失败返回null
	 */
	private static Date parse(String date, int type) {
		// Type 2 gives 8 characters and the pattern "yyyyMMdd", and type 5 uses all 14. Type 6
		// would need 16 and is rejected.
		int length = 4 + 2 * type;
		if (date == null || type < 0 || length > FULL_PATTERN.length() || date.length() < length) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(FULL_PATTERN.substring(0, length));
		// Strict parsing rejects values such as month 13 or day 32 instead of rolling them into a
		// later month.
		format.setLenient(false);
		try {
			return format.parse(date.substring(0, length));
		} catch (ParseException e) {
			return null;
		}
	}
}
