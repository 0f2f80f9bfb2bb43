/*
 * A mutable holder. setValue stores the array reference, and getValue returns that same array.
 */
package com.sybase.reflection;

/**
 * DataValue holding a byte[].
 */
public class BinaryValue extends DataValue {

	private byte[] value;

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}
}
