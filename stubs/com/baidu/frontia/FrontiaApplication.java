/*
 * Plain stand-in for the Baidu Frontia cloud/push SDK (not served by any registry here): the app
 * only initialises it, and nothing here talks to a cloud service.
 */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {
	public static boolean initFrontiaApplication(Context context) {
		return true;
	}
}
