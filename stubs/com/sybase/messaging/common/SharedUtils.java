package com.sybase.messaging.common;

import com.sybase.mo.MessagingClientLib;

/**
 * Stand-in for the messaging client library (outside code, not the real one): shared helpers.
 */
public class SharedUtils {
	/** The application id the client was initialised with. */
	public static String getSupAppId() {
		return MessagingClientLib.getInstance().getApplicationId();
	}
}
