package com.sap.smd.e2e.trace.bustrans.impl;

import com.sap.smd.e2e.trace.bustrans.IRequest;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): a recorded request.
 */
public class Request implements IRequest {
	String m_sHeaders;
	String m_sContent;
	long m_lSentBytes;

	public void setHeaders(String sHeaders) {
		m_sHeaders = sHeaders;
	}

	public void setContent(String sContent) {
		m_sContent = sContent;
	}

	public void setSentBytes(long lBytes) {
		m_lSentBytes = lBytes;
	}
}
