package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): one parameter of an
 * MO request (type 0 string, 6 binary, 25 stream).
 */
public class MoParam {
	final String m_sName;
	final boolean m_bInOut;
	Object m_oValue;

	MoParam(String sName, boolean bInOut, Object oValue) {
		m_sName = sName;
		m_bInOut = bInOut;
		m_oValue = oValue;
	}

	public XBinary getBinary() {
		return new XBinary(m_oValue instanceof byte[] ? (byte[]) m_oValue : null);
	}

	public static class XBinary {
		private final byte[] m_abBytes;

		XBinary(byte[] abBytes) {
			m_abBytes = abBytes;
		}

		public byte[] getBytes() {
			return m_abBytes;
		}
	}
}
