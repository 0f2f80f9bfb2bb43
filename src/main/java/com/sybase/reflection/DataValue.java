package com.sybase.reflection;

import com.sybase.afx.util.BinaryUtil;
import com.sybase.afx.util.BooleanUtil;
import com.sybase.afx.util.DateTimeUtil;
import com.sybase.afx.util.DateUtil;
import com.sybase.afx.util.NumberUtil;
import com.sybase.afx.util.StringUtil;
import com.sybase.afx.util.TimeUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Base of the typed value wrappers. The static from* methods wrap a Java value and the get*
 * methods unwrap one. The getters take Object, so a value of the wrong kind is reported as
 * WrongDataTypeException instead of failing with a ClassCastException.
 */
public abstract class DataValue {

	/**
	 * Creates a DataValue from a boolean.
	 */
	public static DataValue fromBoolean(boolean value) {
		// The non-nullable factories never return null, and each call builds a new wrapper.
		// Primitive parameters cannot carry null, so these factories have no missing-value case.
		return createBooleanValue(value);
	}
	
	private static BooleanValue createBooleanValue(boolean value) {
		BooleanValue result = new BooleanValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a String.
	 */
	public static DataValue fromString(String value) {
		// There is no null check here: a null String is handed to the wrapper as is.
		// fromNullableString returns null for the same input instead of a wrapper.
		return createStringValue(value);
	}
	
	private static StringValue createStringValue(String value) {
		StringValue result = new StringValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a byte array.
	 */
	public static DataValue fromBinary(byte[] value) {
		// A null array is not rejected here either. Use fromNullableBinary to get null back for
		// null input.
		return createBinaryValue(value);
	}
	
	private static BinaryValue createBinaryValue(byte[] value) {
		BinaryValue result = new BinaryValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a char.
	 */
	public static DataValue fromChar(char value) {
		return createCharValue(value);
	}
	
	private static CharValue createCharValue(char value) {
		CharValue result = new CharValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a byte.
	 */
	public static DataValue fromByte(byte value) {
		return createByteValue(value);
	}
	
	private static ByteValue createByteValue(byte value) {
		ByteValue result = new ByteValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a short.
	 */
	public static DataValue fromShort(short value) {
		return createShortValue(value);
	}
	
	private static ShortValue createShortValue(short value) {
		ShortValue result = new ShortValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a int.
	 */
	public static DataValue fromInt(int value) {
		return createIntValue(value);
	}
	
	private static IntValue createIntValue(int value) {
		IntValue result = new IntValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a long.
	 */
	public static DataValue fromLong(long value) {
		return createLongValue(value);
	}
	
	private static LongValue createLongValue(long value) {
		LongValue result = new LongValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a BigInteger.
	 */
	public static DataValue fromInteger(BigInteger value) {
		return createIntegerValue(value);
	}
	
	private static IntegerValue createIntegerValue(BigInteger value) {
		IntegerValue result = new IntegerValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a BigDecimal.
	 */
	public static DataValue fromDecimal(BigDecimal value) {
		return createDecimalValue(value);
	}
	
	private static DecimalValue createDecimalValue(BigDecimal value) {
		DecimalValue result = new DecimalValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a float.
	 */
	public static DataValue fromFloat(float value) {
		return createFloatValue(value);
	}
	
	private static FloatValue createFloatValue(float value) {
		FloatValue result = new FloatValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a double.
	 */
	public static DataValue fromDouble(double value) {
		return createDoubleValue(value);
	}
	
	private static DoubleValue createDoubleValue(double value) {
		DoubleValue result = new DoubleValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a Date.
	 */
	public static DataValue fromDate(Date value) {
		// Date, Time and Timestamp arguments are not checked for null before wrapping.
		return createDateValue(value);
	}
	
	private static DateValue createDateValue(Date value) {
		DateValue result = new DateValue();
		result.setValue(value);
		return result;
	}
	
	/**
	 * Creates a DataValue from a Time.
	 */
	public static DataValue fromTime(Time value) {
		return createTimeValue(value);
	}
	
	private static TimeValue createTimeValue(Time value) {
		TimeValue result = new TimeValue();
		result.setValue(value);
		return result;
	}

	/**
	 * Creates a DataValue from a Timestamp.
	 */
	public static DataValue fromDateTime(Timestamp value) {
		return createDateTimeValue(value);
	}
	
	private static DateTimeValue createDateTimeValue(Timestamp value) {
		DateTimeValue result = new DateTimeValue();
		result.setValue(value);
		return result;
	}

	/**
	 * Creates a DataValue from a null or non-null Boolean. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableBoolean(Boolean value) {
		// Null input gives a null DataValue, not a wrapper around null, so callers must check the
		// result before use. Non-null input is unboxed through the util class before wrapping.
		return value == null ? null : createBooleanValue(BooleanUtil.getBoolean(value));
	}

	/**
	 * Creates a DataValue from a null or non-null String. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableString(String value) {
		return value == null ? null : createStringValue(StringUtil.toString_nullableString(value));
	}

	/**
	 * Creates a DataValue from a null or non-null byte array. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableBinary(byte[] value) {
		// The binary, date, time and timestamp nullable factories hand the object straight to the
		// wrapper, with no util conversion.
		return value == null ? null : createBinaryValue(value);
	}

	/**
	 * Creates a DataValue from a null or non-null Character. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableChar(Character value) {
		return value == null ? null : createCharValue(StringUtil.getChar(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Byte. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableByte(Byte value) {
		return value == null ? null : createByteValue(NumberUtil.getByte(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Short. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableShort(Short value) {
		return value == null ? null : createShortValue(NumberUtil.getShort(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Integer. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableInt(Integer value) {
		return value == null ? null : createIntValue(NumberUtil.getInt(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Long. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableLong(Long value) {
		return value == null ? null : createLongValue(NumberUtil.getLong(value));
	}

	/**
	 * Creates a DataValue from a null or non-null BigInteger. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableInteger(BigInteger value) {
		return value == null ? null : createIntegerValue(NumberUtil.getInteger(value));
	}

	/**
	 * Creates a DataValue from a null or non-null BigDecimal. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableDecimal(BigDecimal value) {
		return value == null ? null : createDecimalValue(NumberUtil.getDecimal(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Float. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableFloat(Float value) {
		return value == null ? null : createFloatValue(NumberUtil.getFloat(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Double. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableDouble(Double value) {
		return value == null ? null : createDoubleValue(NumberUtil.getDouble(value));
	}

	/**
	 * Creates a DataValue from a null or non-null Date. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableDate(Date value) {
		return value == null ? null : createDateValue(value);
	}

	/**
	 * Creates a DataValue from a null or non-null Time. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableTime(Time value) {
		return value == null ? null : createTimeValue(value);
	}

	/**
	 * Creates a DataValue from a null or non-null Timestamp. If the value is null, this function returns null, 
	 * otherwise it returns a DataValue.
	 */
	public static DataValue fromNullableDateTime(Timestamp value) {
		return value == null ? null : createDateTimeValue(value);
	}

	
	/**
	 * Creates a boolean from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a boolean. If the given value is not a BooleanValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static boolean getBoolean(Object value) {
		// The null check must stay ahead of the instanceof test. Because instanceof is false for
		// null, swapping them would report a missing value as WrongDataTypeException instead of
		// NullDataValueException. Every getter below follows the same order.
		if (value == null) {
			// Every plain getter uses code 36000 for a null value and 37000 for a value of the
			// wrong type. Callers can therefore tell the two failures apart by code as well as by
			// exception class.
			throw new NullDataValueException(36000);
		} else if (!(value instanceof BooleanValue)) {
			// The value must be a BooleanValue (or a subclass of it); no conversion between kinds
			// is attempted. For example, a StringValue holding "true" is rejected here.
			throw new WrongDataTypeException(37000);
		} else {
			BooleanValue dv = (BooleanValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a String from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a String. If the given value is not a StringValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static String getString(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof StringValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			StringValue dv = (StringValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a byte array from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a byte array. If the given value is not a BinaryValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static byte[] getBinary(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof BinaryValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			BinaryValue dv = (BinaryValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a char from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a char. If the given value is not a CharValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static char getChar(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof CharValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			CharValue dv = (CharValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a byte from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a byte. If the given value is not a ByteValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static byte getByte(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof ByteValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			ByteValue dv = (ByteValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a short from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a short. If the given value is not a ShortValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static short getShort(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof ShortValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			ShortValue dv = (ShortValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a int from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a int. If the given value is not an IntValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static int getInt(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof IntValue)) {
			// Reached for any value that is not an IntValue, including ShortValue and ByteValue,
			// because smaller integer kinds are not widened. In the same way, getLong rejects an
			// IntValue and getDouble rejects a FloatValue.
			throw new WrongDataTypeException(37000);
		} else {
			IntValue dv = (IntValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a long from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a long. If the given value is not a LongValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static long getLong(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof LongValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			LongValue dv = (LongValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a BigInteger from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a BigInteger. If the given value is not an IntegerValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static BigInteger getInteger(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof IntegerValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			IntegerValue dv = (IntegerValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a BigDecimal from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a BigDecimal. If the given value is not a DecimalValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static BigDecimal getDecimal(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof DecimalValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DecimalValue dv = (DecimalValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a float from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a float. If the given value is not a FloatValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static float getFloat(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof FloatValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			FloatValue dv = (FloatValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a double from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a double. If the given value is not a DoubleValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static double getDouble(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof DoubleValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DoubleValue dv = (DoubleValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a Date from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a Date. If the given value is not a DateValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Date getDate(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof DateValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DateValue dv = (DateValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a Time from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a Time. If the given value is not a TimeValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Time getTime(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof TimeValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			TimeValue dv = (TimeValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a Timestamp from a DataValue. If the value is null, this function throws NullDataValueException, 
	 * otherwise it returns a Timestamp. If the given value is not a DateTimeValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Timestamp getDateTime(Object value) {
		if (value == null) {
			throw new NullDataValueException(36000);
		} else if (!(value instanceof DateTimeValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DateTimeValue dv = (DateTimeValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a null or non-null Boolean from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Boolean. If the given value is not a BooleanValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Boolean getNullableBoolean(Object value) {
		// The nullable getters differ from the plain ones only for null input: they return null
		// instead of throwing. A value of the wrong type still throws WrongDataTypeException with
		// the same code.
		if (value == null) {
			return null;
		} else if (!(value instanceof BooleanValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			BooleanValue dv = (BooleanValue) value;
			return BooleanUtil.getNullableBoolean(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null String from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a String. If the given value is not a StringValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static String getNullableString(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof StringValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			StringValue dv = (StringValue) value;
			// Unlike getString, which returns the stored value directly, this getter passes it
			// through StringUtil.toString_string before returning it.
			return StringUtil.toString_string(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null byte array from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a byte array. If the given value is not a BinaryValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static byte[] getNullableBinary(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof BinaryValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			BinaryValue dv = (BinaryValue) value;
			// Binary, date, time and timestamp values are returned as stored, with no util
			// conversion, in both the plain and the nullable getters.
			return dv.getValue();
		}
	}

	/**
	 * Creates a null or non-null Character from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Character. If the given value is not a CharValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Character getNullableChar(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof CharValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			CharValue dv = (CharValue) value;
			return StringUtil.getNullableChar(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Byte from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Byte. If the given value is not a ByteValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Byte getNullableByte(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof ByteValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			ByteValue dv = (ByteValue) value;
			return NumberUtil.getNullableByte(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Short from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Short. If the given value is not a ShortValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Short getNullableShort(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof ShortValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			ShortValue dv = (ShortValue) value;
			return NumberUtil.getNullableShort(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Integer from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Integer. If the given value is not an IntValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Integer getNullableInt(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof IntValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			IntValue dv = (IntValue) value;
			return NumberUtil.getNullableInt(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Long from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Long. If the given value is not a LongValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Long getNullableLong(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof LongValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			LongValue dv = (LongValue) value;
			return NumberUtil.getNullableLong(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null BigInteger from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a BigInteger. If the given value is not an IntegerValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static BigInteger getNullableInteger(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof IntegerValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			IntegerValue dv = (IntegerValue) value;
			return NumberUtil.getNullableInteger(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null BigDecimal from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a BigDecimal. If the given value is not a DecimalValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static BigDecimal getNullableDecimal(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof DecimalValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DecimalValue dv = (DecimalValue) value;
			return NumberUtil.getNullableDecimal(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Float from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Float. If the given value is not a FloatValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Float getNullableFloat(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof FloatValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			FloatValue dv = (FloatValue) value;
			return NumberUtil.getNullableFloat(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Double from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Double. If the given value is not a DoubleValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Double getNullableDouble(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof DoubleValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DoubleValue dv = (DoubleValue) value;
			return NumberUtil.getNullableDouble(dv.getValue());
		}
	}

	/**
	 * Creates a null or non-null Date from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Date. If the given value is not a DateValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Date getNullableDate(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof DateValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DateValue dv = (DateValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a null or non-null Time from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Time. If the given value is not a TimeValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Time getNullableTime(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof TimeValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			TimeValue dv = (TimeValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Creates a null or non-null Timestamp from a DataValue. If the value is null, this function returns null, 
	 * otherwise it returns a Timestamp. If the given value is not a DateTimeValue, it will throw 
	 * WrongDataTypeException.
	 */
	public static Timestamp getNullableDateTime(Object value) {
		if (value == null) {
			return null;
		} else if (!(value instanceof DateTimeValue)) {
			throw new WrongDataTypeException(37000);
		} else {
			DateTimeValue dv = (DateTimeValue) value;
			return dv.getValue();
		}
	}

	/**
	 * Builds a DataValue from the text form of a value, choosing the wrapper by type code. Only
	 * codes 2 to 16 are accepted, and the case labels give the Java type for each. The text is
	 * converted by the matching util class, and any exception thrown there reaches the caller
	 * unchanged.
	 */
	public static DataValue parse(int type, String text){
		DataValue value;
		// Null text is checked before the type code, so it yields null even for a code the switch
		// would reject. Only non-null text with an unknown code throws InvalidDataTypeException.
		if (text == null) {
			value = null;
		} else {
			switch (type) {
				case 2: // boolean
					value = createBooleanValue(BooleanUtil.getBoolean(text));
					break;
				case 3: // string
					// The text is stored as given, with no parsing or trimming, so an empty string
					// becomes a StringValue holding an empty string rather than null.
					value = createStringValue(text);
					break;
				case 4: // binary
					value = createBinaryValue(BinaryUtil.getBinary(text));
					break;
				case 5: // char
					value = createCharValue(StringUtil.getChar(text));
					break;
				case 6: // byte
					value = createByteValue(NumberUtil.getByte(text));
					break;
				case 7: // short
					value = createShortValue(NumberUtil.getShort(text));
					break;
				case 8: // int
					value = createIntValue(NumberUtil.getInt(text));
					break;
				case 9: // long
					value = createLongValue(NumberUtil.getLong(text));
					break;
				case 10: // BigInteger
					value = createIntegerValue(NumberUtil.getInteger(text));
					break;
				case 11: // BigDecimal
					value = createDecimalValue(NumberUtil.getDecimal(text));
					break;
				case 12: // float
					value = createFloatValue(NumberUtil.getFloat(text));
					break;
				case 13: // double
					value = createDoubleValue(NumberUtil.getDouble(text));
					break;
				case 14: // date
					value = createDateValue(DateUtil.getDate(text));
					break;
				case 15: // time
					value = createTimeValue(TimeUtil.getTime(text));
					break;
				case 16: // timestamp
					value = createDateTimeValue(DateTimeUtil.getDateTime(text));
					break;
				// Codes below 2 or above 16 land here, including 0 and 1.
				default:
					throw new InvalidDataTypeException(31000);
			}
		}
		// The result is null only when the text was null; every other path either builds a wrapper
		// or throws.
		return value;
	}

}
