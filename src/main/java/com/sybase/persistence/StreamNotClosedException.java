/*
 * A PersistenceException subtype built from an error code alone, which goes unchanged to the
 * superclass.
 */
package com.sybase.persistence;

/**
 * Thrown when an operation needs a stream of the value to be closed first.
 */
public class StreamNotClosedException extends PersistenceException {

	public StreamNotClosedException(int errorCode) {
		super(errorCode);
	}
}
