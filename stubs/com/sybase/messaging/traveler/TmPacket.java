package com.sybase.messaging.traveler;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the messaging client library (outside code, not the real one): a traveler reply.
 */
public class TmPacket {
	private final TmConstants.eCmdId m_eCmdId;
	private final int m_iExtendedErrorCode;
	private final String m_sErrorString;
	private final byte[] m_abBody;

	public TmPacket(TmConstants.eCmdId eCmdId, int iExtendedErrorCode, String sErrorString, byte[] abBody) {
		m_eCmdId = eCmdId;
		m_iExtendedErrorCode = iExtendedErrorCode;
		m_sErrorString = sErrorString;
		m_abBody = abBody;
	}

	public TmConstants.eCmdId getCmdId() {
		return m_eCmdId;
	}

	public int getExtendedErrorCode() {
		return m_iExtendedErrorCode;
	}

	public String getErrorString() {
		return m_sErrorString;
	}

	public void getIncomingBody(OutputStream oOut) throws TmException {
		try {
			oOut.write(m_abBody);
		} catch (IOException x) {
			throw new TmException(-1, 0, x.getMessage());
		}
	}
}
