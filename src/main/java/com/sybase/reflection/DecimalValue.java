/*
 * A mutable holder for a BigDecimal reference, null until setValue stores one; getValue returns it
 * as stored.
 */
package com.sybase.reflection;

import java.math.BigDecimal;

/**
 * DataValue holding a BigDecimal.
 */
public class DecimalValue extends DataValue {

	private BigDecimal value;

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
