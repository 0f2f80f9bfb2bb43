/*
 * A mutable holder for one double, which is zero until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding a double.
 */
public class DoubleValue extends DataValue {

	private double value;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
