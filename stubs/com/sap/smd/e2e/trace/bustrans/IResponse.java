package com.sap.smd.e2e.trace.bustrans;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): the response half
 * of one traced step.
 */
public interface IResponse {
	void setHeaders(String sHeaders);

	void setContent(String sContent);

	void setResponseCode(int iCode);

	void setReceivedBytes(long lBytes);
}
