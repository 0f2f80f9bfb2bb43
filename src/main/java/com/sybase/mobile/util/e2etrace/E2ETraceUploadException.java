/*
 * A checked exception that carries either the server's reply text as its message or the throwable
 * that made the upload fail.
 */
package com.sybase.mobile.util.e2etrace;

/**
 * The upload of a trace failed: the server's reply was not "200 OK", or the request failed.
 */
public class E2ETraceUploadException extends Exception {
	public E2ETraceUploadException(String response) {
		super(response);
	}

	public E2ETraceUploadException(Throwable cause) {
		super(cause);
	}
}
