/*
 * Converts dp to pixels by screen density, rounding to nearest: 3 dp at density 1.5 gives
 * (int)(4.5 + 0.5) = 5.
 */
package com.peldavan.common.utils;

import android.content.Context;

public class CommonUtils {
	/**
	 * dp 转为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
