/*
 * Date and time helpers for display and arithmetic: they turn Dates and "yyyy-MM-dd", "yyyy-MM-dd
 * HH:mm" or "HH:mm" strings into month-day labels, weekday names and "X小时Y分" durations, and one
 * helper turns that duration text back into minutes. Many methods build a Calendar from the
 * current clock or a given Date, shift it by a day offset, then format fields with the shared
 * SimpleDateFormat constants or manual zero-padding. The millisecond-based gap helpers truncate by
 * integer division. Date parsing failures are caught and turned into a fallback (0, false or an
 * empty string), while helpers that split text and call Integer.parseInt or Integer.valueOf let a
 * NumberFormatException through.
 */
package com.renbevel.dajiaotong.utiltools;

import android.annotation.SuppressLint;
import android.content.Context;

import com.renbevel.dajiaotong.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * Shared formatters; in "yyyy-MM-dd" text the year sits at characters 0-3, the month at 5-6
	 * and the day at 8-9, which the substring calls below rely on.
	 */
	public static final SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat(
			"yyyyMMdd");
	public static final SimpleDateFormat sdf_yyyy_MM_dd = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static final SimpleDateFormat sdf_yyyy_MM_dd_HH_mm = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");
	/**
	 * hh is a 12-hour clock with no AM/PM marker, so 13:05 and 01:05 format the same.
	 */
	public static final SimpleDateFormat sdf_yyyy_MM_dd_hh_mm = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm");
	/***
	 * 获取当前日期
	 * 
	 * @param type
	 * @param day
	 * @return
	 */
	public static String getCurrDayDay(Context mContext,
			int type, int day) {

		// Starts from now and moves by day (negative goes back); type 0 returns the two-digit day
		// of month, 1 the localized weekday name, 2 the two-digit month, 3 the four-digit year,
		// and any other type null.
		Calendar rightNow = Calendar.getInstance();

		String result_str = null;
		String weekDays[] = {
				mContext.getResources().getString(R.string.sunday),
				mContext.getResources().getString(R.string.monday),
				mContext.getResources().getString(R.string.tuesday),
				mContext.getResources().getString(R.string.wednesday),
				mContext.getResources().getString(R.string.thursday),
				mContext.getResources().getString(R.string.friday),
				mContext.getResources().getString(R.string.saturday) };
		rightNow.add(Calendar.DAY_OF_MONTH, day);

		String date_str = sdf_yyyy_MM_dd.format(rightNow.getTime());

		// DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes weekDays, which
		// starts at Sunday.
		int dayoffweek = rightNow.get(Calendar.DAY_OF_WEEK) - 1;

		if (dayoffweek < 0) {
			dayoffweek = 0;
		}

		switch (type) {
		case 0:
			result_str = date_str.substring(8, 10);
			break;
		case 1:
			result_str = weekDays[dayoffweek];
			break;
		case 2:
			result_str = date_str.substring(5, 7);
			break;
		case 3:
			result_str = date_str.substring(0, 4);
			break;

		default:
			break;
		}
		return result_str;
	}

	public static String getYMD() {
		Calendar rightNow = Calendar.getInstance();
		SimpleDateFormat sdf_yyyy_mm_dd = new SimpleDateFormat(
				"yyyy-MM-dd");
		return sdf_yyyy_mm_dd.format(rightNow.getTime());
	}

	/**
	 * Returns 0 when either string fails to parse, which looks the same as two equal dates.
	 */
	public static int elapseDay(String ymd1, String ymd2) {
		try {
			Date d1 = sdf_yyyy_MM_dd.parse(ymd1);
			Date d2 = sdf_yyyy_MM_dd.parse(ymd2);
			return elapseDay(d1, d2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;

	}

	public static int elapseDay(Date d1, Date d2) {
		// Whole days by division that truncates toward zero: 47 hours apart gives 1, and a d2
		// earlier than d1 gives a negative count.
		long diff = d2.getTime() - d1.getTime();
		long days = diff / (1000 * 60 * 60 * 24);
		return (int) days;
	}

	public static String getYMD(int day) {
		SimpleDateFormat sdf_yyyy_mm_dd = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, day);
		Date d = rightNow.getTime();
		return sdf_yyyy_mm_dd.format(d);
	}

	public static String getYMDHM(int day) {
		Calendar rightNow = Calendar.getInstance();
		rightNow.add(Calendar.DAY_OF_MONTH, day);
		Date d = rightNow.getTime();
		return sdf_yyyy_MM_dd_HH_mm.format(d);
	}

	/** 获得两个日期的间隔 **/
	public static String getBetweenTime(Date d1, Date d2) {
		// Uses the absolute gap and drops whole days: hour is what remains after removing 24-hour
		// days and min what remains after those hours, so a gap of 26 h 30 min gives "2小时30分".
		long diff;
		long min;
		long hour;
		long days;
		diff = Math.abs(d1.getTime() - d2.getTime());
		days = diff / (1000 * 60 * 60 * 24);
		hour = (diff / (1000 * 60 * 60)) - (days * 24);
		min = ((diff / (60 * 1000)) - (days * 24 * 60) - hour * 60);
		return hour + "小时" + min + "分";
	}

	/** 获得两个日期的间隔 **/
	public static String getBetweenTime(Date d1, Date d2, int dayMultiple) {
		// Same split as above, but dayMultiple*24 is added to the hour numerically before the text
		// is joined, so 26 h 30 min with dayMultiple 1 gives "26小时30分".
		long diff;
		long min;
		long hour;
		long days;
		diff = Math.abs(d1.getTime() - d2.getTime());
		days = diff / (1000 * 60 * 60 * 24);
		hour = (diff / (1000 * 60 * 60)) - (days * 24);
		min = ((diff / (60 * 1000)) - (days * 24 * 60) - hour * 60);
		return hour + dayMultiple * 24 + "小时" + min + "分";
	}

	public static String getBetweenTime1(Date d1, Date d2) {
		long diff;
		long min;
		long hour;
		long days;
		boolean isMinus = false;
		// Keeps the sign: when d1 is before d2 both hour and minute are negated, so a d1 90
		// minutes earlier gives "-1小时-30分".
		diff = d1.getTime() - d2.getTime();
		if (diff < 0) {
			isMinus = true;
		}
		diff = Math.abs(diff);
		days = diff / (1000 * 60 * 60 * 24);
		hour = (diff / (1000 * 60 * 60)) - (days * 24);
		min = ((diff / (60 * 1000)) - (days * 24 * 60) - hour * 60);
		if (isMinus) {
			hour = hour * -1;
			min = min * -1;
		}
		return hour + "小时" + min + "分";
	}

	public static String getBetweenTime1(Date d1, Date d2, int dayMultiple) {
		long diff;
		long min;
		long hour;
		long days;
		boolean isMinus = false;
		diff = d1.getTime() - d2.getTime();
		if (diff < 0) {
			isMinus = true;
		}
		diff = Math.abs(diff);
		days = diff / (1000 * 60 * 60 * 24);
		hour = (diff / (1000 * 60 * 60)) - (days * 24);
		min = ((diff / (60 * 1000)) - (days * 24 * 60) - hour * 60);
		if (isMinus) {
			hour = hour * -1;
			min = min * -1;
		}
		// dayMultiple*24 is added to the already negated hour, so a negative gap of 2 h 0 min with
		// dayMultiple 1 gives "22小时0分".
		return hour + dayMultiple * 24 + "小时" + min + "分";
	}

	/**
	 * Compares only the day-of-month field, so two dates on the same numbered day of different
	 * months count as the same day.
	 */
	public static boolean isSecondDay(Date startDate, Date checkDate) {
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.setTime(startDate);
		int startDay = calendarStart.get(Calendar.DAY_OF_MONTH);

		Calendar calendarCheck = Calendar.getInstance();
		calendarCheck.setTime(checkDate);
		int checkDay = calendarCheck.get(Calendar.DAY_OF_MONTH);
		return startDay != checkDay;
	}

	/**
	 * Difference of the day-of-month fields only, not elapsed days; from the 31st to the next
	 * month's 1st it gives -30.
	 */
	public static int betweenDay(Date startDate, Date checkDate) {
		Calendar calendarStart = Calendar.getInstance();
		calendarStart.setTime(startDate);
		int startDay = calendarStart.get(Calendar.DAY_OF_MONTH);

		Calendar calendarCheck = Calendar.getInstance();
		calendarCheck.setTime(checkDate);
		int checkDay = calendarCheck.get(Calendar.DAY_OF_MONTH);
		return checkDay - startDay;
	}

	/***
	 * 
	 * @param startTime
	 *            :09:28
	 * @param checkTime
	 * @return
	 */
	public static boolean isSecondDay(String startTime, String checkTime) {
		// Only hours are compared: "23:10" then "01:00" gives true, while equal hours or a later
		// check hour give false; each input needs a number before the first colon or parseInt
		// throws.
		String[] startDate = startTime.split(":");
		String[] checkDate = checkTime.split(":");
		int startHour = Integer.parseInt(startDate[0]);
		int checkHour = Integer.parseInt(checkDate[0]);
		return startHour > checkHour;
	}

	/*
	 * 将Date转化为时间(如：09:30)
	 */
	public static String Date2Time(Date curDate) {
		SimpleDateFormat formatter;
		formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String strNowTime = formatter.format(curDate);

		// The formatted text ends in HH:mm, so starting two characters before the last colon
		// yields the hour and minute.
		int last = strNowTime.lastIndexOf(":");
		String strResult = strNowTime.substring(last - 2, strNowTime.length());
		return strResult;
	}
	
	/*
	 * 将给定格式为2015-07-24 09:15时间格式化为09:15
	 */
	public static String Date2Time(String dateString) {
		String result = "";
		if (dateString == null) {
			return result;
		}
		// Returns the second space-separated piece, the whole string when there is no space, and
		// an empty string for null.
		String[] temp = dateString.split(" ");
		if (temp.length > 1) {
			result = temp[1];
		} else {
			result = temp[0];
		}
		return result;
	}

	/*
	 * 将YYYY-MM-DD HH:mm转换为YYYY-MM-DD
	 */
	public static String parseYMD(String dateString) {
		String result = dateString;
		// Cuts at the first space, so "yyyy-MM-dd HH:mm" keeps the date part and text without a
		// space comes back unchanged.
		int last = result.indexOf(" ");
		if (last != -1) {
			result = result.substring(0, last);
		}
		return result;
	}

	/**
	 * 将分钟转换成小时加分
	 * 
	 * @param minite
	 * @return
	 */
	public static String minite2HourMinite(int minite) {
		// Values under 60 take the first branch; otherwise 135 splits into 2 hours and 15 minutes,
		// giving "2小时15分".
		if ((int) (minite / 60) == 0) {
			return "0小时" + minite + "分";
		} else {
			int mi = minite % 60;
			int h = (int) (minite / 60);
			return h + "小时" + mi + "分";
		}
	}

	/**
	 * 将小时加分转换成分钟
	 * 
	 * @param hm
	 * @return
	 */
	public static int HourMinite2minite(String hm) {
		// Reverses the above format: for "2小时15分" the hour is the text before 小时, the minutes
		// start two characters after it (past the two characters of 小时) and end at 分, giving
		// 2*60+15 = 135.
		int h_pos = hm.lastIndexOf("小时");
		String hour = hm.substring(0, h_pos);

		int m_pos = hm.lastIndexOf("分");
		String minute = hm.substring(h_pos + 2, m_pos);

		int totalMinute = Integer.parseInt(hour) * 60
				+ Integer.parseInt(minute);

		return totalMinute;
	}

	/**
	 * 判断指定日期是否在两个时间段之间
	 * 
	 * @param start
	 * @param midDate
	 * @param end
	 * @return
	 */
	public static boolean isBetweenDate(String start, Date midDate, String end) {
		try {
			// start and end are HH:mm times placed on midDate's own calendar day; both bounds are
			// inclusive, a window whose end is before its start never matches, and any parse
			// failure yields false.
			String ymd = sdf_yyyy_MM_dd.format(midDate);
			Date startDate = sdf_yyyy_MM_dd_HH_mm.parse(ymd + " " + start);
			Date endDate = sdf_yyyy_MM_dd_HH_mm.parse(ymd + " " + end);
			int c1 = midDate.compareTo(startDate);
			int c2 = midDate.compareTo(endDate);
			if (c1 >= 0 && c2 <= 0) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("DateUtil isBetweenDate异常");
		}
		return false;
	}

	/***
	 * 获取 8月14日 周二
	 * 
	 * @param date
	 * @param increase_day
	 * @return
	 */
	public static String getSearchLineDate(Date date, int increase_day) {
		Calendar result_c = Calendar.getInstance();
		result_c.setTime(date);
		result_c.add(Calendar.DAY_OF_MONTH, increase_day);
		// Calendar months are zero-based, hence +1; month and day are zero-padded to two digits
		// before the weekday from getWeekOfDate is appended after a space.
		int mounth = result_c.get(Calendar.MONTH) + 1;
		int day = result_c.get(Calendar.DAY_OF_MONTH);

		String week_date = getWeekOfDate(result_c.getTime());
		String mounth_str = "";
		String day_str = "";
		if (mounth < 10) {
			mounth_str = "0" + mounth;
		} else {
			mounth_str = "" + mounth;
		}
		if (day < 10) {
			day_str = "0" + day;
		} else {
			day_str = "" + day;
		}

		return mounth_str + "月" + day_str + "日" + " " + week_date;
	}

	public static String formatMD(String start) {
		String start_Date = "";
		if (start != null) {
			// Expects dash-separated year, month and day; null or fewer than three pieces gives
			// "", and a non-numeric month or day makes Integer.valueOf throw.
			String[] temp_date = start.split("-");
			if (temp_date.length < 3) {
				return "";
			}
			start_Date = temp_date[2];

			// Values up to 9 are rebuilt from their integer value, so both "7" and "07" become
			// "07".
			if (Integer.valueOf(temp_date[1]) <= 9) {
				temp_date[1] = "0" + Integer.valueOf(temp_date[1]);
			}
			if (Integer.valueOf(temp_date[2]) <= 9) {
				temp_date[2] = "0" + Integer.valueOf(temp_date[2]);
			}

			start_Date = temp_date[1] + "月" + temp_date[2] + "日";

		} else {
			start_Date = "";
		}
		return start_Date;
	}

	/***
	 * 获取 2014年8月14日 周二
	 * 
	 * @param date
	 * @param increase_day
	 * @return
	 */
	public static String getBookActDate(Date date, int increase_day) {
		Calendar result_c = Calendar.getInstance();
		result_c.setTime(date);
		result_c.add(Calendar.DAY_OF_MONTH, increase_day);
		// Same layout as getSearchLineDate, with the unpadded year and 年 in front.
		int year = result_c.get(Calendar.YEAR);
		int mounth = result_c.get(Calendar.MONTH) + 1;
		int day = result_c.get(Calendar.DAY_OF_MONTH);

		String week_date = getWeekOfDate(result_c.getTime());
		String mounth_str = "";
		String day_str = "";
		if (mounth < 10) {
			mounth_str = "0" + mounth;
		} else {
			mounth_str = "" + mounth;
		}
		if (day < 10) {
			day_str = "0" + day;
		} else {
			day_str = "" + day;
		}

		return year + "年" + mounth_str + "月" + day_str + "日" + " " + week_date;
	}

	/**
	 * 判断日期是星期几
	 * 
	 * @param dt
	 * @return
	 */
	public static String getWeekOfDate(Date dt) {
		String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);

		// Sunday is 1 and Saturday 7 in DAY_OF_WEEK, matching the array order once one is
		// subtracted.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0) {
			w = 0;
		}
		return weekDays[w];
	}

	public static String getMD(Date date) {
		Calendar result_c = Calendar.getInstance();
		result_c.setTime(date);
		// Same zero-padded month-day text as getSearchLineDate, without a day offset or weekday.
		int mounth = result_c.get(Calendar.MONTH) + 1;
		int day = result_c.get(Calendar.DAY_OF_MONTH);

		String mounth_str = "";
		String day_str = "";
		if (mounth < 10) {
			mounth_str = "0" + mounth;
		} else {
			mounth_str = "" + mounth;
		}
		if (day < 10) {
			day_str = "0" + day;
		} else {
			day_str = "" + day;
		}

		return mounth_str + "月" + day_str + "日";

	}

	public static String formatTime(String YMDHM) {
		String result = "";

		// "null".equals is false for a null argument, so the null test runs before length is read;
		// the literal text "null", null and empty all show "--".
		if ("null".equals(YMDHM) || YMDHM == null || YMDHM.length() == 0) {
			result = "--";
		} else {
			// Returns the time part of "yyyy-MM-dd HH:mm", or the input itself when it has no
			// space.
			String[] temp = YMDHM.split(" ");
			if (temp.length > 1) {
				result = temp[1];
			} else {
				result = YMDHM;
			}
		}

		return result;
	}

	public static String formatYMD(String YMDHM) {
		String result = "";
		// Same empty-input guards as formatTime but falls back to an empty string, and otherwise
		// keeps the text before the first space.
		if ("null".equals(YMDHM) || YMDHM == null || YMDHM.length() == 0) {
			result = "";
		} else {
			String[] temp = YMDHM.split(" ");

			result = temp[0];
		}

		return result;
	}

	/***
	 * 
	 * @param StartHM:
	 *            09:30:00
	 * @param EndHM:09:30:00
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static int elapseMin(String StartHM, String EndHM) {
		// Parses both as HH:mm; an end earlier than the start is taken as the next day, then
		// minutes borrow an hour when needed: "23:30" to "01:15" gives hourEnd 25, then 24 with
		// minuteEnd 75, so (24-23)*60+45 = 105. Equal times give 0, and a parse failure returns 0.
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");

		int ElapseMin = 0;
		try {
			Date temp1 = f.parse(StartHM);
			Date temp2 = f.parse(EndHM);

			int hourEnd = temp2.getHours();
			int minuteEnd = temp2.getMinutes();
			int hourStart = temp1.getHours();
			int minuteStart = temp1.getMinutes();
			if (temp2.before(temp1)) {
				hourEnd += 24;
			}
			if (minuteEnd < minuteStart) {
				minuteEnd += 60;
				hourEnd -= 1;
			}
			System.out.print(hourEnd + "-" + minuteEnd + "-" + hourStart + "-"
					+ minuteStart + "-" + (hourEnd - hourStart) + "-"
					+ (minuteEnd - minuteStart));
			ElapseMin = (hourEnd - hourStart) * 60 + (minuteEnd - minuteStart);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ElapseMin;

	}

	@SuppressLint("SimpleDateFormat")
	public static String elapseHM(String StartHM, String EndHM) {
		// Same midnight and borrow handling as elapseMin, but returns text such as "1小时45分钟" for
		// "23:30" to "01:15", or an empty string if parsing fails.
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");

		String ElapseHM = "";
		try {
			Date temp1 = f.parse(StartHM);
			Date temp2 = f.parse(EndHM);

			int hourEnd = temp2.getHours();
			int minuteEnd = temp2.getMinutes();
			int hourStart = temp1.getHours();
			int minuteStart = temp1.getMinutes();
			if (temp2.before(temp1)) {
				hourEnd += 24;
			}
			if (minuteEnd < minuteStart) {
				minuteEnd += 60;
				hourEnd -= 1;
			}
			System.out.print(hourEnd + "-" + minuteEnd + "-" + hourStart + "-"
					+ minuteStart + "-" + (hourEnd - hourStart) + "-"
					+ (minuteEnd - minuteStart));
			ElapseHM = (hourEnd - hourStart) + "小时" + (minuteEnd - minuteStart)
					+ "分钟";

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ElapseHM;

	}

}
