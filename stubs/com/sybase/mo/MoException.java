package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): a failed MO request.
 */
public class MoException extends Exception {
	public MoException(String sMessage) {
		super(sMessage);
	}
}
