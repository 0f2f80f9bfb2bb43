/*
 * A mutable holder for one boolean, which is false until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding a boolean.
 */
public class BooleanValue extends DataValue {

	private boolean value;

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
