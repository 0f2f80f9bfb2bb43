/*
 * Carries only an error code, passed unchanged to PersistenceException.
 */
package com.sybase.persistence;

/**
 * Thrown when an operation needs a login (a synchronization user name) that has not been given.
 */
public class LoginRequiredException extends PersistenceException {

	public LoginRequiredException(int errorCode) {
		super(errorCode);
	}
}
