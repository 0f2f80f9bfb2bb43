/*
 * A mutable holder for a Time reference, null until setValue stores one.
 */
package com.sybase.reflection;

import java.sql.Time;

/**
 * DataValue holding a Time.
 */
public class TimeValue extends DataValue {

	private Time value;

	public Time getValue() {
		return value;
	}

	public void setValue(Time value) {
		this.value = value;
	}
}
