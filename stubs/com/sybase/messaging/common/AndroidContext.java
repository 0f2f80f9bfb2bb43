package com.sybase.messaging.common;

import android.content.Context;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the app's context.
 */
public class AndroidContext {
	private static volatile Context s_oContext;

	public static void setContext(Context oContext) {
		s_oContext = oContext;
	}

	public static Context getContext() {
		return s_oContext;
	}
}
