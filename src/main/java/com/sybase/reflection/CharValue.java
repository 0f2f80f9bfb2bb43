/*
 * A mutable holder for one char, which is the zero char until setValue is called.
 */
package com.sybase.reflection;

/**
 * DataValue holding a char.
 */
public class CharValue extends DataValue {

	private char value;

	public char getValue() {
		return value;
	}

	public void setValue(char value) {
		this.value = value;
	}
}
