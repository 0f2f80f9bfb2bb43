package com.sap.smd.e2e.trace.passport;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): makes passports. A
 * passport encodes as "*TH*", version 3, the trace flag (4 bytes), the transaction id and the root
 * context id (32 hex characters each, zeros when unset) and "*TH*" again, written out as hex.
 */
public class PassportFactory {
	private static final String NO_ID = "00000000000000000000000000000000";

	public static IPassport createPassport() {
		return new IPassport() {
			private IGuid m_oRootContextId;
			private IGuid m_oTransactionId;
			private int m_iTraceFlag;

			public void setRootContextId(IGuid oId) {
				m_oRootContextId = oId;
			}

			public void setTransactionId(IGuid oId) {
				m_oTransactionId = oId;
			}

			public IGuid getTransactionId() {
				return m_oTransactionId;
			}

			public void setTraceFlag(int iFlag) {
				m_iTraceFlag = iFlag;
			}

			public String getEncoded() {
				try {
					ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
					DataOutputStream oOut = new DataOutputStream(oBytes);
					oOut.writeBytes("*TH*");
					oOut.writeByte(3);
					oOut.writeInt(m_iTraceFlag);
					oOut.writeBytes(m_oTransactionId == null ? NO_ID : m_oTransactionId.getHex());
					oOut.writeBytes(m_oRootContextId == null ? NO_ID : m_oRootContextId.getHex());
					oOut.writeBytes("*TH*");
					StringBuilder sb = new StringBuilder();
					for (byte b : oBytes.toByteArray()) {
						sb.append(String.format("%02X", b & 0xff));
					}
					return sb.toString();
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		};
	}
}
