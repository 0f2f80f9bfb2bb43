package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): options of one MO
 * request. The in-process stand-in answers at once, so the timeout, request id and auth flag are
 * only kept.
 */
public class MoRequestOptions {
	private int m_iClientTimeout;
	private String m_sSupRequestId;
	private boolean m_bNoAuthRequest;
	private int m_iCommand;

	public void setClientTimeout(int iSeconds) {
		m_iClientTimeout = iSeconds;
	}

	public void setSupRequestId(String sId) {
		m_sSupRequestId = sId;
	}

	public void setNoAuthRequest(boolean bNoAuth) {
		m_bNoAuthRequest = bNoAuth;
	}

	public void setCommand(int iCommand) {
		m_iCommand = iCommand;
	}

	public int getCommand() {
		return m_iCommand;
	}
}
