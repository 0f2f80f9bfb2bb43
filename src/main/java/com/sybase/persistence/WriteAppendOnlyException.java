package com.sybase.persistence;

/**
 * Thrown when a value is written anywhere but at its end.
 */
public class WriteAppendOnlyException extends PersistenceException {

	public WriteAppendOnlyException(int errorCode, String msg) {
		super(errorCode, msg);
	}
}
