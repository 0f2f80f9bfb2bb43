package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): an MO request object
 * of the client itself.
 */
public class MessagingClientMoObject extends MoObject {
	public MessagingClientMoObject() {
		super(null);
	}

	/** Releases the parameters; the object can be used again. */
	public void dispose() {
		clearParams();
	}
}
