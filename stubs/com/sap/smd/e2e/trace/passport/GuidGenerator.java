package com.sap.smd.e2e.trace.passport;

import java.util.UUID;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): makes random ids.
 */
public class GuidGenerator {
	public static IGuid generateBusinessTransactionId() {
		UUID oUuid = UUID.randomUUID();
		final String sHex = String.format("%016X%016X", oUuid.getMostSignificantBits(), oUuid.getLeastSignificantBits());
		return new IGuid() {
			public String getHex() {
				return sHex;
			}
		};
	}
}
