/*
 * Reads columns of the database engine's result rows, either straight from the engine's ResultSet
 * or through the ResultSetWrapper that the persistence layer holds. The typed getters pass the
 * column index on unchanged and never read the name argument. getValue picks the Java type from
 * the DataType's name and, except for binary, parses the column's text form through the library's
 * number, date and time helpers.
 */
package com.sybase.afx.ulj;

import com.sybase.afx.util.DateTimeUtil;
import com.sybase.afx.util.DateUtil;
import com.sybase.afx.util.TimeUtil;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ResultSetWrapper;
import com.sybase.reflection.DataType;
import com.welredex.ultralitejni12.ResultSet;
import com.welredex.ultralitejni12.ULjException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Readers of query rows. Columns count from 1; the name is the attribute that the column holds.
 */
public class ResultUtil {

	/**
	 * Only advances the engine's cursor; the profile is not read.
	 */
	public static boolean next(ConnectionProfile profile, ResultSet rs) throws ULjException {
		return rs.next();
	}

	public static int getInt(ConnectionProfile profile, ResultSet rs, String name, int column) {
		return rs.getInt(column);
	}

	public static long getLong(ConnectionProfile profile, ResultSet rs, String name, int column) {
		return rs.getLong(column);
	}

	public static boolean next(ResultSetWrapper rs) {
		return rs.next();
	}

	public static long getLong(ResultSetWrapper rs, String name, int column) {
		return rs.getResultSet().getLong(column);
	}

	public static String getString(ResultSetWrapper rs, String name, int column) {
		return rs.getResultSet().getString(column);
	}

	/**
	 * The column's value as the Java value of the data type ("int" an Integer, "dateTime" a
	 * Timestamp, ...; text for none), null for a null value.
	 */
	public static Object getValue(ResultSetWrapper rs, DataType type, int column) {
		ResultSet r = rs.getResultSet();
		// Every "?" is removed, so the nullable "int?" is handled as "int"; a null type reads the
		// column as text.
		String name = type == null ? "string" : type.getName().replace("?", "");
		// The null check comes first, so a null column never reaches the parsers below.
		if (r.isNull(column)) {
			return null;
		} else if (name.equals("binary")) {
			return r.getBytes(column);
		}
		String text = r.getString(column);
		if (name.equals("boolean")) {
			// Accepts "1" as well as "true" in any case; "0", "false" or any other text gives
			// false.
			return text.equals("1") || Boolean.parseBoolean(text);
		} else if (name.equals("char")) {
			// Only the first character is kept; empty text throws StringIndexOutOfBoundsException.
			return text.charAt(0);
		} else if (name.equals("byte")) {
			return Byte.valueOf(text);
		} else if (name.equals("short")) {
			return Short.valueOf(text);
		} else if (name.equals("int")) {
			return Integer.valueOf(text);
		} else if (name.equals("long")) {
			return Long.valueOf(text);
		} else if (name.equals("integer")) {
			return new BigInteger(text);
		} else if (name.equals("decimal")) {
			return new BigDecimal(text);
		} else if (name.equals("float")) {
			return Float.valueOf(text);
		} else if (name.equals("double")) {
			return Double.valueOf(text);
		} else if (name.equals("date")) {
			return DateUtil.getDate(text);
		} else if (name.equals("time")) {
			return TimeUtil.getTime(text);
		} else if (name.equals("dateTime")) {
			return DateTimeUtil.getDateTime(text);
		}
		// Any name not matched above, "string" included, returns the text as read.
		return text;
	}
}
