package com.sap.smd.e2e.trace.bustrans.impl;

import com.sap.smd.e2e.trace.bustrans.IResponse;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): a recorded response.
 */
public class Response implements IResponse {
	String m_sHeaders;
	String m_sContent;
	int m_iCode;
	long m_lReceivedBytes;

	public void setHeaders(String sHeaders) {
		m_sHeaders = sHeaders;
	}

	public void setContent(String sContent) {
		m_sContent = sContent;
	}

	public void setResponseCode(int iCode) {
		m_iCode = iCode;
	}

	public void setReceivedBytes(long lBytes) {
		m_lReceivedBytes = lBytes;
	}
}
