/*
 * Network helpers for screens: a connectivity check that delegates to StringUtil, and a jump to
 * the system's wireless settings.
 */
package com.peldavan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class OtherUtil {
	/**
	 * 是否已连接网络
	 */
	public static boolean isConnect(Context context) {
		return StringUtil.checkNetWorkStatus(context);
	}

	/**
	 * 打开系统的网络连接设置
	 */
	public static void openConnectedManage(Activity activity) {
		// Started from an Activity, so the settings screen opens in the caller's task.
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
