/*
 * Declares a tracing contract: set a trace level, start a recording, stop it to get the
 * transaction document, query whether tracing is on, and upload a document.
 */
package com.sybase.mobile.util.e2etrace;

/**
 * Records end-to-end traces (business transactions) and uploads them to the server.
 */
public interface E2ETraceService {
	void setTraceLevel(E2ETraceLevel traceLevel);

	void startTrace() throws IllegalStateException;

	/** Ends the recording and returns its transaction document. */
	byte[] stopTrace() throws IllegalStateException;

	boolean isTraceEnabled();

	boolean uploadTrace(byte[] btx) throws E2ETraceUploadException;
}
