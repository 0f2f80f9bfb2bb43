/*
 * A mutable holder for one short, which is zero until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding a short.
 */
public class ShortValue extends DataValue {

	private short value;

	public short getValue() {
		return value;
	}

	public void setValue(short value) {
		this.value = value;
	}
}
