/*
 * A mutable holder for one long, which is zero until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding a long.
 */
public class LongValue extends DataValue {

	private long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}
}
