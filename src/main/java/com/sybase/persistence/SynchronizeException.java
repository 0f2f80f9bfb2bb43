/*
 * Mirrors three PersistenceException constructors: an error code with a message, an error code
 * with a nested cause, or an error code with both. Each passes its arguments straight to the
 * superclass.
 */
package com.sybase.persistence;

/**
 * Thrown when a synchronization or a message to the server fails.
 */
public class SynchronizeException extends PersistenceException {

	public SynchronizeException(int errorCode, String msg) {
		super(errorCode, msg);
	}

	public SynchronizeException(int errorCode, Throwable nestedException) {
		super(errorCode, nestedException);
	}

	public SynchronizeException(int errorCode, String msg, Throwable nestedException) {
		super(errorCode, msg, nestedException);
	}
}
