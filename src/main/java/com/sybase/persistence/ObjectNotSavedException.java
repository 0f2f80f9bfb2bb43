/*
 * Takes an error code and a message and passes both unchanged to PersistenceException.
 */
package com.sybase.persistence;

/**
 * Thrown when an operation needs an instance that has been saved first.
 */
public class ObjectNotSavedException extends PersistenceException {

	public ObjectNotSavedException(int errorCode, String msg) {
		super(errorCode, msg);
	}
}
