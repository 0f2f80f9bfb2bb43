/*
 * Converts between the primitive, boxed and text forms of the library's numeric types: getX
 * unboxes or parses, and getNullableX boxes. The unboxing overloads throw NullPointerException for
 * null, and the parsing ones throw NumberFormatException for text out of range, so "128" fails in
 * getByte. BigInteger and BigDecimal have no primitive form, so their boxing overloads return the
 * value unchanged.
 */
package com.sybase.afx.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Number conversions of the library: unboxing, boxing, and parsing of the text form of a number
 * (NumberFormatException for text that is not one).
 */
public class NumberUtil {

	public static byte getByte(Byte value) {
		return value.byteValue();
	}

	public static byte getByte(String text) {
		return Byte.parseByte(text);
	}

	public static short getShort(Short value) {
		return value.shortValue();
	}

	public static short getShort(String text) {
		return Short.parseShort(text);
	}

	public static int getInt(Integer value) {
		return value.intValue();
	}

	public static int getInt(String text) {
		// Parsing allows no surrounding spaces: " 5" throws NumberFormatException, so trim first
		// where needed.
		return Integer.parseInt(text);
	}

	public static long getLong(Long value) {
		return value.longValue();
	}

	public static long getLong(String text) {
		return Long.parseLong(text);
	}

	public static BigInteger getInteger(BigInteger value) {
		return value;
	}

	public static BigInteger getInteger(String text) {
		// new BigInteger takes a leading sign and any number of digits, so no value overflows
		// here.
		return new BigInteger(text);
	}

	public static BigDecimal getDecimal(BigDecimal value) {
		return value;
	}

	public static BigDecimal getDecimal(String text) {
		return new BigDecimal(text);
	}

	public static float getFloat(Float value) {
		return value.floatValue();
	}

	public static float getFloat(String text) {
		// Float text may use an exponent, so "1e3" gives 1000.0; a value past float's range
		// becomes infinity and does not throw.
		return Float.parseFloat(text);
	}

	public static double getDouble(Double value) {
		return value.doubleValue();
	}

	public static double getDouble(String text) {
		return Double.parseDouble(text);
	}

	public static Byte getNullableByte(byte value) {
		return Byte.valueOf(value);
	}

	public static Short getNullableShort(short value) {
		return Short.valueOf(value);
	}

	public static Integer getNullableInt(int value) {
		return Integer.valueOf(value);
	}

	public static Long getNullableLong(long value) {
		return Long.valueOf(value);
	}

	public static BigInteger getNullableInteger(BigInteger value) {
		return value;
	}

	public static BigDecimal getNullableDecimal(BigDecimal value) {
		return value;
	}

	public static Float getNullableFloat(float value) {
		return Float.valueOf(value);
	}

	public static Double getNullableDouble(double value) {
		return Double.valueOf(value);
	}
}
