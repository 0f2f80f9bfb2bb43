package com.sybase.mo;

import java.util.UUID;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the base of the
 * device id, made up once (random) unless an earlier session's base is set.
 */
public class MoDeviceInfo {
	private static String s_sDeviceIdBase;

	public static synchronized void setDeviceIdBase(String sBase) {
		s_sDeviceIdBase = sBase;
	}

	static synchronized String getDeviceIdBase() {
		if (s_sDeviceIdBase == null) {
			s_sDeviceIdBase = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		}
		return s_sDeviceIdBase;
	}
}
