/*
 * Unboxes, boxes and parses boolean values; the Boolean overload needs a non-null value, since
 * unboxing null throws NullPointerException.
 */
package com.sybase.afx.util;

/**
 * Boolean conversions of the library.
 */
public class BooleanUtil {

	public static boolean getBoolean(Boolean value) {
		return value.booleanValue();
	}

	/** Parses "true" (in any case) as true and any other text as false. */
	public static boolean getBoolean(String text) {
		return Boolean.parseBoolean(text);
	}

	public static Boolean getNullableBoolean(boolean value) {
		return Boolean.valueOf(value);
	}
}
