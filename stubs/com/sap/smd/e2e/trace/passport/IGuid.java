package com.sap.smd.e2e.trace.passport;

/**
 * Stand-in for the end-to-end trace library (outside code, not the real one): a 16-byte id.
 */
public interface IGuid {
	/** The 16 bytes as 32 upper-case hex digits. */
	String getHex();
}
