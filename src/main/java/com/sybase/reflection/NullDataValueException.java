/*
 * A BaseException subtype built from an error code alone, which is forwarded to the superclass.
 */
package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * Thrown for a null value where a DataValue is required.
 */
public class NullDataValueException extends BaseException {

	public NullDataValueException(int errorCode) {
		super(errorCode);
	}
}
