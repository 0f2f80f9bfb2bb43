/*
 * Parses the text form of a date into java.sql.Date through Date.valueOf.
 */
package com.sybase.afx.util;

import java.sql.Date;

/**
 * Date conversions of the library.
 */
public class DateUtil {

	/** Parses a date in the form yyyy-mm-dd (IllegalArgumentException for any other text). */
	public static Date getDate(String text) {
		return Date.valueOf(text);
	}
}
