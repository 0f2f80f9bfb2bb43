/*
 * A mutable holder for one int, which is zero until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding an int.
 */
public class IntValue extends DataValue {

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
