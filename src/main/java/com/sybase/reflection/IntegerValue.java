/*
 * A mutable holder for a BigInteger reference, null until setValue stores one; getValue returns it
 * as stored.
 */
package com.sybase.reflection;

import java.math.BigInteger;

/**
 * DataValue holding a BigInteger.
 */
public class IntegerValue extends DataValue {

	private BigInteger value;

	public BigInteger getValue() {
		return value;
	}

	public void setValue(BigInteger value) {
		this.value = value;
	}
}
