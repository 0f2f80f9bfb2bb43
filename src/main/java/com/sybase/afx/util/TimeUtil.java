/*
 * Parses hh:mm:ss text into java.sql.Time through Time.valueOf.
 */
package com.sybase.afx.util;

import java.sql.Time;

/**
 * Time conversions of the library.
 */
public class TimeUtil {

	/** Parses a time in the form hh:mm:ss (IllegalArgumentException for any other text). */
	public static Time getTime(String text) {
		return Time.valueOf(text);
	}
}
