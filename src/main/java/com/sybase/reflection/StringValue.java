/*
 * A mutable holder for a String reference, null until setValue stores one.
 */
package com.sybase.reflection;

/**
 * DataValue holding a String.
 */
public class StringValue extends DataValue {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
