package com.sybase.mobile;

/**
 * Unchecked error for connection properties that are missing or cannot be applied.
 */
public class ConnectionPropertyException extends BaseException {

	public ConnectionPropertyException(int errorCode, String msg) {
		super(errorCode, msg);
	}

	public ConnectionPropertyException(int errorCode, String msg, Throwable ex) {
		super(errorCode, msg, ex);
	}
}
