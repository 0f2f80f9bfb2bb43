/*
 * A PersistenceException subtype that takes an error code and a message and forwards both
 * unchanged to the superclass.
 */
package com.sybase.persistence;

/**
 * Thrown when an operation needs data that only a synchronization brings.
 */
public class SynchronizeRequiredException extends PersistenceException {

	public SynchronizeRequiredException(int errorCode, String msg) {
		super(errorCode, msg);
	}
}
