package com.peldavan.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every method builds its own SimpleDateFormat, so concurrent callers share no formatter state.
 * The patterns use the device default locale, and the lint warning for that is suppressed here.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/**
	 * 日期（系统日期格式）
	 * @param context
	 * @return
	 */
	public static String get(Context context) {
		// The pattern comes from the user's system date settings, so the output shape varies by
		// device and should not be parsed back.
		java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
		String date = df.format(new Date());
		return date;
	}
	
	/**
	 * 日期（yyyyMMdd) 
	 * @return 
	 */
	public static String getCompactDate() {
		// Eight zero-padded digits, year then month then day, so results sort correctly as plain
		// strings.
		DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String date = sdf.format(new Date());
		return date;
	}
	
	/**
	 * 日期 （yyyy-MM-dd)
	 * @return 
	 */
	public static String getDate() {
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date());
		return date;
	}
	
	/**
	 * 日期 （yyyy.MM.dd)
	 * @return 
	 */
	public static String getDottedDate() {
		DateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		String date = sdf.format(new Date());
		return date;
	}
	
	public static String getSpacedDateTime() {
		// The spaces around the colon are part of the output, so this differs from getDateTime's
		// "yyyy-MM-dd HH:mm".
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH : mm");
		String date = sdf.format(new Date());
		
		return date;
	}

	/**
	 * 
	 * @return 24小时
	 */
	public static String getCompactTime() {
		// "kk" counts hours 1–24, so five past midnight gives "2405", while getTime's "HH" gives
		// "00:05".
		DateFormat sdf = new SimpleDateFormat("kkmm");
		String date = sdf.format(new Date());
		return date;
	}
	
	/**
	 * 时间 （HH:mm)
	 * @return
	 */
	public static String getTime() {
		DateFormat sdf = new SimpleDateFormat("HH:mm");
		String date = sdf.format(new Date());
		return date;
	}

	public static String getYearMonth() {
		DateFormat sdf = new SimpleDateFormat("yyyyMM");
		String date = sdf.format(new Date());
		return date;
	}
	
	public static String getYearMonth(Date date) {
		DateFormat sdf = new SimpleDateFormat("yyyyMM");
		return sdf.format(date);
	}

	public static String getDashedYearMonth() {
		DateFormat sdf = new SimpleDateFormat("yyyy-MM");
		String date = sdf.format(new Date());
		return date;
	}
	
	/**
	 * 日期 （yyyy年MM月dd日)
	 * @return 
	 */
	public static String getChineseDate() {
		DateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		String date = sdf.format(new Date());
		return date;
	}
	
	/**
	 * 格式化时间 yyyy-MM-dd HH:mm
	 * @param millis	如果小于或等于零默认当前时间
	 * @return 
	 */
	public static String getDateTime(long millis) {
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long time;
		// Zero or negative means "now", so the epoch instant itself cannot be formatted.
		if(millis <= 0)
			time = System.currentTimeMillis();
		else
			time = millis;
		
		String date = sdf.format(new Date(time));
		return date;
	}
}
