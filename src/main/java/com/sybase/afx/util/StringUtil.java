/*
 * Null-aware comparison, boxing and text helpers that mostly pass straight to String methods and
 * so keep String's exceptions: a null text throws NullPointerException, and an index out of range
 * throws StringIndexOutOfBoundsException.
 */
package com.sybase.afx.util;

import com.sybase.collections.StringList;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * String helpers of the library.
 */
public class StringUtil {

	/** True when both are null or both hold the same text. */
	public static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static char getChar(Character value) {
		return value.charValue();
	}

	/** Returns the first character of the text. */
	public static char getChar(String text) {
		return text.charAt(0);
	}

	public static Character getNullableChar(char value) {
		return Character.valueOf(value);
	}

	/** Splits the text at its commas, as StringList.getCommaSeparatedList does. */
	public static List<String> getCommaSeparatedList(String text) {
		return StringList.getCommaSeparatedList(text);
	}

	/** Returns the text with its first character in upper case: "name" gives "Name". */
	public static String getUpperFirst(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		// Only the first character changes, so "mcName" gives "McName" and leaves the rest as it
		// is.
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	public static int indexOf(String text, String part) {
		// Returns -1 when part does not occur; "abc" and "c" give 2.
		return text.indexOf(part);
	}

	/** Returns the text from index start to its end. */
	public static String substring(String text, int start) {
		return text.substring(start);
	}

	/** Returns the text from index start up to, not including, index end. */
	public static String substring2(String text, int start, int end) {
		// substring2("hello", 1, 3) gives "el"; end must not be less than start.
		return text.substring(start, end);
	}

	public static String toString_nullableString(String value) {
		return value;
	}

	public static String toString_string(String value) {
		return value;
	}

	public static byte[] toUTF8(String text) {
		try {
			// Every Java platform supports UTF-8, so the catch is there only for the checked
			// exception.
			return text.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String trim(String text) {
		return text.trim();
	}
}
