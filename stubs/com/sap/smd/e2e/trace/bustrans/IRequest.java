package com.sap.smd.e2e.trace.bustrans;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): the request half
 * of one traced step.
 */
public interface IRequest {
	void setHeaders(String sHeaders);

	void setContent(String sContent);

	void setSentBytes(long lBytes);
}
