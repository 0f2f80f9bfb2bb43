/*
 * Device and math helpers despite the class name: connectivity and 2G checks through
 * ConnectivityManager, great-circle distance between two coordinates, and the installed app's
 * version name read through PackageManager.
 */
package com.peldavan.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class StringUtil {
	/** 地球半径（千米） */
	private static final double EARTH_RADIUS = 6378.137;

	/**
	 * 是否有可用的网络连接
	 */
	public static boolean checkNetWorkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null info, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 当前连接是否为2G移动网络
	 */
	public static boolean is2G(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Wi-Fi, other non-mobile types and no network are never 2G; only the mobile subtypes
		// listed below count.
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 两点间的距离（千米），按经纬度计算的球面距离
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Haversine formula; s is the central angle in radians. Two points 0.01° of latitude apart
		// on one meridian give s ≈ 0.0001745, which times 6378.137 is about 1.11 km.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}

	/**
	 * 当前应用的版本名称，withCode 为 true 时附带版本号；获取失败返回空字符串
	 */
	public static String getVersionName(Context context, boolean withCode) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionName 1.2 with versionCode 5 gives "1.2(5)" when withCode is true, and "1.2"
			// when it is false.
			return withCode ? info.versionName + "(" + info.versionCode + ")" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
