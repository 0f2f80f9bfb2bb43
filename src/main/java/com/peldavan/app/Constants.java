/*
 * Mutable statics shared across the app: screen size, environment, service root, the signed-in
 * user's ids, the attendance position and the allowed distance.
 */
package com.peldavan.app;

/**
 * 全局常量与登录后的运行参数。地址来自 res/raw/config（MicroApplication.getConfigValue），
 * 在类第一次使用时读取一次，和 HttpUtil.BASE_URL 一样。
 */
public class Constants {
	/** 屏幕宽、高（像素），LoginActivity 启动时写入 */
	public static int PHONE_WIDE;
	public static int PHONE_HIGH;

	/** 运行环境，即 manifest 中的 DEV_MODEL */
	public static String DEV_MODEL = MicroApplication.getInstance().getDevModel();

	/** WebService 根地址，例如 http://HOST:PORT/wspservices/services */
	public static String SERVICE_BASE_URL = MicroApplication.getInstance().getConfigValue("SERVICE_BASE_URL");

	/** 当前登录用户的门店、组织、用户编号 */
	public static String cust_number;
	public static String org_id;
	public static String user_id;

	/** 考勤位置 */
	public static double longitude;
	public static double latitude;

	/** 允许的考勤距离（米） */
	public static double Gps_distance;
}
