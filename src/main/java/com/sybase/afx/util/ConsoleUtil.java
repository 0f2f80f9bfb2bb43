/*
 * Writes library debug messages to the Android log under the "ConsoleUtil" tag.
 */
package com.sybase.afx.util;

import android.util.Log;

/**
 * Debug output of the library.
 */
public class ConsoleUtil {

	public static void log(String message) {
		Log.d("ConsoleUtil", message);
	}
}
