/*
 * Carries an engine error code and its parameters, and builds the message text from JrMsgs each
 * time it is asked for.
 */
package com.welredex.ultralitejni12;

import com.welredex.ultralitejni12.implementation.JrMsgs;

import java.util.Locale;

/**
 * An error of the UltraLite database, with its SQLCode value. The message is the code's text in
 * the default locale's language, with %1, %2 ... filled from the parameters.
 */
public class ULjException extends Exception {

	private final int errorCode;
	private final Object[] parameters;

	public ULjException(int errorCode, Object... parameters) {
		this.errorCode = errorCode;
		this.parameters = parameters;
	}

	public int getErrorCode() {
		return errorCode;
	}

	/** The code's text, or "SQLCODE=" and the code when no text is known for it. */
	@Override
	public String getMessage() {
		// The language is read on every call, so a change of the default locale changes the text
		// of an exception already thrown; code 42 with no known text gives SQLCODE=42.
		String msg = JrMsgs.getMsg(Locale.getDefault().getLanguage(), errorCode, parameters);
		return msg == null ? "SQLCODE=" + errorCode : msg;
	}
}
