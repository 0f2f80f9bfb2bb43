/*
 * Returns the device ID that the messaging client singleton reports.
 */
package com.sybase.afx.util;

import com.sybase.mo.MessagingClientLib;

/**
 * The id of this application connection, as the messaging client knows it.
 */
public class PidUtil {

	public static String getId() {
		return MessagingClientLib.getInstance().getDeviceID();
	}
}
