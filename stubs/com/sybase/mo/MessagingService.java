package com.sybase.mo;

import android.content.Context;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the client's
 * service. The stand-in watches no telephony or network state; it only keeps the context.
 */
public class MessagingService {
	public static class MoTelephonyListener {
		private static Context s_oContext;

		public static synchronized void initialize(Context oContext) {
			s_oContext = oContext;
		}
	}
}
