/*
 * A PersistenceException subtype that carries an error code and a message, both passed unchanged
 * to the superclass.
 */
package com.sybase.persistence;

/**
 * Thrown when a value is read or written without opening its stream first.
 */
public class StreamNotOpenException extends PersistenceException {

	public StreamNotOpenException(int errorCode, String msg) {
		super(errorCode, msg);
	}
}
