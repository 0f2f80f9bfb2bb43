package com.sybase.messaging.traveler;

/**
 * Stand-in for the messaging client library (outside code, not the real one): a traveler protocol
 * error; its code is the id of the reply's command (or -1 when no server answered).
 */
public class TmException extends Exception {
	private final int m_iErrCode;

	public TmException(int iErrCode, int iExtendedErrorCode, String sMessage) {
		super(sMessage);
		m_iErrCode = iErrCode;
	}

	public int getErrCode() {
		return m_iErrCode;
	}
}
