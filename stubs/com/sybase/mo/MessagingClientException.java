package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): an error of the
 * messaging client, with its code.
 */
public class MessagingClientException extends Exception {
	/** Codes the stand-in uses; the communication codes are those ApplicationError lists. */
	public static final int INVALID_ARGUMENT = 1;
	public static final int NO_SERVER = 558;
	public static final int BAD_CREDENTIALS = 563;
	public static final int WRONG_DEVICE = 579;
	public static final int INVALID_ACTIVATION_CODE = 580;

	private final int m_iErrorCode;

	public MessagingClientException(int iErrorCode, String sMessage) {
		super(sMessage);
		m_iErrorCode = iErrorCode;
	}

	public int getErrorCode() {
		return m_iErrorCode;
	}
}
