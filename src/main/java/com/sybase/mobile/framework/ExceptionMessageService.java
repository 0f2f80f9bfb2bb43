package com.sybase.mobile.framework;

/**
 * Looks up the message text of an error code. Register an implementation with
 * ServiceRegistry.registerService(ExceptionMessageService.class, service) to replace the texts that
 * exceptions report; a null result lets the exception fall back to its default text.
 */
public interface ExceptionMessageService {

	/** Returns the text of the error code in the default locale, or null. */
	String getMessage(int errorCode);

	/** Returns the text of the error code in the named locale (for example "de"), or null. */
	String getMessage(int errorCode, String localeName);
}
