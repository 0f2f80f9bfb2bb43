/*
 * Passes an error code, message and message arguments to BaseException; no constructor takes a
 * cause.
 */
package com.sybase.mobile;

/**
 * Thrown when registering, unregistering, connecting or disconnecting does not finish within the
 * timeout given; the timeout is the message argument.
 */
public class ApplicationTimeoutException extends BaseException {

	public ApplicationTimeoutException(int errorCode, String msg, Object[] arguments) {
		super(errorCode, msg, arguments);
	}
}
