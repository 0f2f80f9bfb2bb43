/*
 * A mutable holder for a Timestamp reference, null until set; getValue returns the stored object.
 */
package com.sybase.reflection;

import java.sql.Timestamp;

/**
 * DataValue holding a Timestamp.
 */
public class DateTimeValue extends DataValue {

	private Timestamp value;

	public Timestamp getValue() {
		return value;
	}

	public void setValue(Timestamp value) {
		this.value = value;
	}
}
