/*
 * Formats epoch-millisecond strings as date text and counts or compares date strings. The
 * formatters parse the string and print it with a fixed pattern. The comparison methods parse two
 * strings with one pattern and work on the millisecond difference. Apart from formatDuration, each
 * method catches its own parse failure and returns a fallback value instead of throwing.
 */
package com.talterex.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each formatter is built per call with the default locale and time zone, which is what Android
 * lint flags here; building per call also keeps a SimpleDateFormat from being shared between
 * threads.
 */
@SuppressLint("SimpleDateFormat")
public class DateHelper {
	public static String dateFormat(String milliSeconds) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			// Long.parseLong throws NumberFormatException for null as well as for non-numeric
			// text, so both cases end at the literal string "null".
			Date date = new Date(Long.parseLong(milliSeconds));
			return sdf.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "null";
	}

	public static String formatDuration(long ms) {
		// Each unit is the remainder left by the larger units, divided by its length; e.g.
		// 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, and leftover milliseconds are
		// dropped.
		long day = ms / (24 * 60 * 60 * 1000);
		long h = ms % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
		long m = ms % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (1000 * 60);
		long s = ms % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (1000 * 60)
				/ (1000);
		return day + "天" + h + "时" + m + "分" + s + "秒";
	}

	/**
	 * 格式：年月日 时分秒
	 * 
	 * @param milliSeconds
	 * @return
	 */
	public static String dateAndTimeFormet(String milliSeconds) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(Long.parseLong(milliSeconds));
			return sdf.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "null";
	}

	/**
	 * 格式：年月日
	 * 
	 * @param milliSeconds
	 * @return
	 */
	public static String dateAndTimeFormet(long milliSeconds) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(milliSeconds);
			return sdf.format(date);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 格式：年月日 小时
	 * 
	 * @param milliSeconds
	 * @return
	 */
	public static String dateAndHourFormet(String milliSeconds) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
			Date date = new Date(Long.parseLong(milliSeconds));
			return sdf.format(date) + "时";
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "null";
	}

	/**
	 * 比较两个日期间隔的天数
	 * 
	 * @param sDate
	 *            小的日期
	 * @param bDate
	 *            大的日期
	 * @return 间隔的天数
	 */
	public static int getDays(String sDate, String bDate) {
		int days = 0;
		try {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			long bTime = sdf.parse(bDate).getTime();
			long sTime = sdf.parse(sDate).getTime();
			// Integer division truncates the difference, and the +1 makes the count inclusive:
			// dates two days apart give 3, the same date gives 1, and a parse failure leaves 0.
			days = (int) ((bTime - sTime) / (1000 * 60 * 60 * 24)) + 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * 比较两个日期间隔的小时数
	 * 
	 * @param sDate
	 *            小的日期
	 * @param bDate
	 *            大的日期
	 * @return 间隔的小时数
	 */
	public static int getHours(String sDate, String bDate) {
		int hours = 0;
		try {
			String pattern = "yyyy-MM-dd HH";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			long bTime = sdf.parse(bDate).getTime();
			long sTime = sdf.parse(sDate).getTime();
			// The same inclusive counting, by hour: times five hours apart give 6.
			hours = (int) ((bTime - sTime) / (1000 * 60 * 60)) + 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hours;
	}

	/**
	 * 判断2个时间差 不能小于0
	 * 
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static boolean checkTwoDate(String startTime, String endTime) {
		// Starts true, so unparseable input passes the check; equal times also pass, since only a
		// negative difference sets it false.
		boolean isBig = true;
		try {
			String pattern = "yyyy-MM-dd HH";
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			long bTime = sdf.parse(endTime).getTime();
			long sTime = sdf.parse(startTime).getTime();
			if (bTime - sTime < 0) {
				isBig = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isBig;
	}

	/**
	 * 分割日期
	 * 
	 * @param date
	 * @return
	 */
	public static int[] splitDate(String date) {
		int[] datas = new int[4];
		try {
			int year = Integer.parseInt(date.substring(0, 4));
			int month = Integer.parseInt(date.substring(5, 7));
			int day = Integer.parseInt(date.substring(8, 10));
			// The offsets assume the yyyy-MM-dd HH layout, with the hour taken from index 11 to
			// the end. Values are stored only after all four parse, so any failure, including null
			// or short input, returns all zeros.
			int hour = Integer.parseInt(date.substring(11));
			datas[0] = year;
			datas[1] = month;
			datas[2] = day;
			datas[3] = hour;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
}
