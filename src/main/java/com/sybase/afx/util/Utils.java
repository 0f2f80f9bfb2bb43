/*
 * Uses File(".").getCanonicalPath(), which resolves symbolic links and ".." parts; a failure is
 * written to the Android debug log before null is returned.
 */
package com.sybase.afx.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * The application's name as the server sees it: like the "app" header of a queue connection, the
 * canonical path of the working directory; null when it cannot be resolved.
 */
public class Utils {

	public static String getApplicationName() {
		try {
			return new File(".").getCanonicalPath();
		} catch (IOException e) {
			Log.d(Utils.class.getName(), "getApplicationName", e);
			return null;
		}
	}
}
