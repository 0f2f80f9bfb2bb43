/*
 * A mutable holder for one float, which is zero until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding a float.
 */
public class FloatValue extends DataValue {

	private float value;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
}
