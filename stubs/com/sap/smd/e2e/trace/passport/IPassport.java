package com.sap.smd.e2e.trace.passport;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): the passport that
 * travels with a traced request as an HTTP header.
 */
public interface IPassport {
	void setRootContextId(IGuid oId);

	void setTransactionId(IGuid oId);

	IGuid getTransactionId();

	void setTraceFlag(int iFlag);

	/** The header value: the passport's fields in binary form, as upper-case hex. */
	String getEncoded();
}
