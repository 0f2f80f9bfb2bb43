/*
 * A BaseException subtype built from an error code alone, which is forwarded to the superclass.
 */
package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * Thrown for a type code that names no data type.
 */
public class InvalidDataTypeException extends BaseException {

	public InvalidDataTypeException(int errorCode) {
		super(errorCode);
	}
}
