/*
 * Two constructors pass the error code, with or without a message, straight to
 * PersistenceException.
 */
package com.sybase.persistence;

/**
 * Thrown when a row or value that an operation needs does not exist.
 */
public class ObjectNotFoundException extends PersistenceException {

	public ObjectNotFoundException(int errorCode) {
		super(errorCode);
	}

	public ObjectNotFoundException(int errorCode, String msg) {
		super(errorCode, msg);
	}
}
