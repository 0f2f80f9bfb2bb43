/*
 * Builds and parses java.sql.Timestamp values.
 */
package com.sybase.afx.util;

import java.sql.Timestamp;
import java.util.TimeZone;

/**
 * Date-and-time conversions of the library.
 */
public class DateTimeUtil {

	/**
	 * Returns the current time as the library stores it: a timestamp whose fields read the UTC
	 * date and time.
	 */
	public static Timestamp currentUTCTime() {
		long now = System.currentTimeMillis();
		// Subtracting the default zone's offset at this instant shifts the value so that its local
		// fields read UTC: at UTC+2, 14:00 local gives 12:00.
		return new Timestamp(now - TimeZone.getDefault().getOffset(now));
	}

	/**
	 * Parses a date and time in the form yyyy-mm-dd hh:mm:ss[.fffffffff] (IllegalArgumentException
	 * for any other text).
	 */
	public static Timestamp getDateTime(String text) {
		return Timestamp.valueOf(text);
	}
}
