/*
 * An exception carrying an error code and message, plus either message arguments or a cause, all
 * handed to BaseException unchanged.
 */
package com.sybase.mobile;

/**
 * Unchecked error of Application and ApplicationSettings, with an ApplicationError code.
 */
public class ApplicationRuntimeException extends BaseException {

	public ApplicationRuntimeException(int errorCode, String msg) {
		super(errorCode, msg);
	}

	public ApplicationRuntimeException(int errorCode, String msg, Object[] arguments) {
		super(errorCode, msg, arguments);
	}

	public ApplicationRuntimeException(int errorCode, String msg, Throwable ex) {
		super(errorCode, msg, ex);
	}
}
