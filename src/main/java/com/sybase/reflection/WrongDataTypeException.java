/*
 * A BaseException subtype built from one error code, which is forwarded to the superclass
 * unchanged.
 */
package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * Thrown for a DataValue of another type than the one asked for.
 */
public class WrongDataTypeException extends BaseException {

	public WrongDataTypeException(int errorCode) {
		super(errorCode);
	}
}
