/*
 * A mutable holder for a Date reference, null until setValue stores one.
 */
package com.sybase.reflection;

import java.sql.Date;

/**
 * DataValue holding a Date.
 */
public class DateValue extends DataValue {

	private Date value;

	public Date getValue() {
		return value;
	}

	public void setValue(Date value) {
		this.value = value;
	}
}
