package com.sybase.messaging.traveler;

/**
 * Stand-in for the messaging client library (outside code, not the real one): traveler protocol
 * command ids.
 */
public class TmConstants {
	public enum eCmdId {
		Data(1, false), AuthFail(2, true), BadCred(3, true), InvalidDestination(4, true);

		private final int m_iId;
		private final boolean m_bError;

		eCmdId(int iId, boolean bError) {
			m_iId = iId;
			m_bError = bError;
		}

		public boolean isError() {
			return m_bError;
		}

		public int toInt() {
			return m_iId;
		}

		/** The command with that id, or null. */
		public static eCmdId fromShort(short sId) {
			for (eCmdId eId : values()) {
				if (eId.m_iId == sId) {
					return eId;
				}
			}
			return null;
		}
	}
}
