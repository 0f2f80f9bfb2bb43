/*
 * Covers DataValue's static conversions. Each from* wraps a value and the matching get* unwraps
 * it, and the nullable forms let null through. get* rejects a value of another type, or null, with
 * the error codes shown, and parse turns text into a value by a numeric type code.
 */
package com.sybase.reflection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.Test;

public class DataValueTest {

	private static final Date DATE = Date.valueOf("2024-02-29");
	private static final Time TIME = Time.valueOf("13:45:10");
	/**
	 * The half-second fraction makes the datetime round trip and parse prove that sub-second
	 * precision survives.
	 */
	private static final Timestamp STAMP = Timestamp.valueOf("2024-02-29 13:45:10.5");

	@Test
	public void wrapsAndUnwrapsEachType() {
		assertEquals(true, DataValue.getBoolean(DataValue.fromBoolean(true)));
		assertEquals("abc", DataValue.getString(DataValue.fromString("abc")));
		assertArrayEquals(new byte[] {1, 2}, DataValue.getBinary(DataValue.fromBinary(new byte[] {1, 2})));
		assertEquals('x', DataValue.getChar(DataValue.fromChar('x')));
		assertEquals((byte) -3, DataValue.getByte(DataValue.fromByte((byte) -3)));
		assertEquals((short) 300, DataValue.getShort(DataValue.fromShort((short) 300)));
		assertEquals(70000, DataValue.getInt(DataValue.fromInt(70000)));
		assertEquals(1L << 40, DataValue.getLong(DataValue.fromLong(1L << 40)));
		assertEquals(BigInteger.TEN, DataValue.getInteger(DataValue.fromInteger(BigInteger.TEN)));
		assertEquals(new BigDecimal("1.25"), DataValue.getDecimal(DataValue.fromDecimal(new BigDecimal("1.25"))));
		// A delta of 0 demands exact equality; 1.5 and 2.25 are exact in binary floating point, so
		// rounding cannot hide a mismatch.
		assertEquals(1.5f, DataValue.getFloat(DataValue.fromFloat(1.5f)), 0f);
		assertEquals(2.25, DataValue.getDouble(DataValue.fromDouble(2.25)), 0);
		assertEquals(DATE, DataValue.getDate(DataValue.fromDate(DATE)));
		assertEquals(TIME, DataValue.getTime(DataValue.fromTime(TIME)));
		assertEquals(STAMP, DataValue.getDateTime(DataValue.fromDateTime(STAMP)));
	}

	@Test
	public void nullableFormsPassNullThrough() {
		assertNull(DataValue.fromNullableInt(null));
		assertNull(DataValue.fromNullableString(null));
		assertNull(DataValue.getNullableInt(null));
		assertNull(DataValue.getNullableDateTime(null));
		assertEquals(Boolean.FALSE, DataValue.getNullableBoolean(DataValue.fromNullableBoolean(false)));
		assertEquals("s", DataValue.getNullableString(DataValue.fromNullableString("s")));
		assertEquals(Character.valueOf('c'), DataValue.getNullableChar(DataValue.fromNullableChar('c')));
		assertEquals(Byte.valueOf((byte) 7), DataValue.getNullableByte(DataValue.fromNullableByte((byte) 7)));
		assertEquals(Short.valueOf((short) 8), DataValue.getNullableShort(DataValue.fromNullableShort((short) 8)));
		assertEquals(Integer.valueOf(9), DataValue.getNullableInt(DataValue.fromNullableInt(9)));
		assertEquals(Long.valueOf(10), DataValue.getNullableLong(DataValue.fromNullableLong(10L)));
		assertEquals(BigInteger.ONE, DataValue.getNullableInteger(DataValue.fromNullableInteger(BigInteger.ONE)));
		assertEquals(BigDecimal.ONE, DataValue.getNullableDecimal(DataValue.fromNullableDecimal(BigDecimal.ONE)));
		assertEquals(Float.valueOf(0.5f), DataValue.getNullableFloat(DataValue.fromNullableFloat(0.5f)));
		assertEquals(Double.valueOf(0.25), DataValue.getNullableDouble(DataValue.fromNullableDouble(0.25)));
		assertEquals(DATE, DataValue.getNullableDate(DataValue.fromNullableDate(DATE)));
		assertEquals(TIME, DataValue.getNullableTime(DataValue.fromNullableTime(TIME)));
		assertEquals(STAMP, DataValue.getNullableDateTime(DataValue.fromNullableDateTime(STAMP)));
	}

	@Test
	public void wrongTypeAndNullAreRejectedWithTheirCodes() {
		try {
			// A short is not widened to int: the stored type must match exactly, or the call fails
			// with code 37000.
			DataValue.getInt(DataValue.fromShort((short) 1));
			fail();
		} catch (WrongDataTypeException e) {
			assertEquals(37000, e.getErrorCode());
		}
		try {
			// The nullable getters still check the type: the string "true" is not a boolean.
			DataValue.getNullableBoolean(DataValue.fromString("true"));
			fail();
		} catch (WrongDataTypeException e) {
			assertEquals(37000, e.getErrorCode());
		}
		try {
			// Non-nullable getters refuse null with code 36000, where the nullable getters return
			// null.
			DataValue.getDate(null);
			fail();
		} catch (NullDataValueException e) {
			assertEquals(36000, e.getErrorCode());
		}
	}

	@Test
	public void parsesTextByTypeCode() {
		// The type codes run 2 boolean, 3 string, 4 binary, 5 char, 6 byte, 7 short, 8 int, 9
		// long, 10 integer, 11 decimal, 12 float, 13 double, 14 date, 15 time and 16 datetime.
		assertEquals(true, DataValue.getBoolean(DataValue.parse(2, "true")));
		// An empty string parses to an empty string, not to null.
		assertEquals("", DataValue.getString(DataValue.parse(3, "")));
		assertArrayEquals(new byte[] {(byte) 0xfb, (byte) 0xff}, DataValue.getBinary(DataValue.parse(4, "+/8=")));
		assertEquals('q', DataValue.getChar(DataValue.parse(5, "q")));
		// -128 and 32767 are the byte and short limits, so they must parse without overflow.
		assertEquals((byte) -128, DataValue.getByte(DataValue.parse(6, "-128")));
		assertEquals((short) 32767, DataValue.getShort(DataValue.parse(7, "32767")));
		assertEquals(-5, DataValue.getInt(DataValue.parse(8, "-5")));
		assertEquals(9000000000L, DataValue.getLong(DataValue.parse(9, "9000000000")));
		assertEquals(new BigInteger("123456789012345678901"), DataValue.getInteger(DataValue.parse(10, "123456789012345678901")));
		// The decimal keeps its scale: BigDecimal.equals compares scale, so "-0.10" would not
		// equal BigDecimal("-0.1").
		assertEquals(new BigDecimal("-0.10"), DataValue.getDecimal(DataValue.parse(11, "-0.10")));
		assertEquals(0.75f, DataValue.getFloat(DataValue.parse(12, "0.75")), 0f);
		assertEquals(1e-3, DataValue.getDouble(DataValue.parse(13, "1e-3")), 0);
		assertEquals(DATE, DataValue.getDate(DataValue.parse(14, "2024-02-29")));
		assertEquals(TIME, DataValue.getTime(DataValue.parse(15, "13:45:10")));
		assertEquals(STAMP, DataValue.getDateTime(DataValue.parse(16, "2024-02-29 13:45:10.5")));
		// Null text gives null before the type code is checked, so even the unknown code 99 does
		// not throw.
		assertNull(DataValue.parse(99, null));
		try {
			// 17 is past the known codes and fails with InvalidDataTypeException, code 31000.
			DataValue.parse(17, "1");
			fail();
		} catch (InvalidDataTypeException e) {
			assertEquals(31000, e.getErrorCode());
		}
		try {
			// Unparsable numeric text is not wrapped: the NumberFormatException reaches the
			// caller.
			DataValue.parse(8, "x");
			fail();
		} catch (NumberFormatException expected) {
		}
	}
}
