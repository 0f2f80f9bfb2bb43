/*
 * Forwards each HTTP error from the messaging client, with its code, message and raw header table,
 * to the static Application.onHttpCommunicationError.
 */
package com.sybase.mobile;

import com.sybase.mo.MessagingClientListeners;

import java.util.Hashtable;

/**
 * Hands the messaging client's HTTP errors on to the application callback.
 */
class HTTPCommunicationListener implements MessagingClientListeners.HTTPErrorListener {
	public void onHttpError(int errorCode, String message, Hashtable headers) {
		Application.onHttpCommunicationError(errorCode, message, headers);
	}
}
