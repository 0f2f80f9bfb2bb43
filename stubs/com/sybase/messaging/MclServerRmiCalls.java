package com.sybase.messaging;

import com.sybase.mo.MessagingClientException;
import com.sybase.mo.MessagingClientLib;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the registration
 * calls to the server. The in-process server answers at once, so the timeout is not needed; a
 * refused password is also reported to the HTTP error listener as 401.
 */
public class MclServerRmiCalls {
	/** Registers this device for the configured user; bReplace is not used by the stand-in. */
	public void addDeviceRegistration(String sPassword, boolean bReplace, int iTimeoutSecs) throws MessagingClientException {
		MessagingClientLib oLib = MessagingClientLib.getInstance();
		try {
			oLib.getServer().register(oLib.getDeviceID(), (String) oLib.getConfigProperty(10001), sPassword);
		} catch (MessagingClientException x) {
			if (x.getErrorCode() == MessagingClientException.BAD_CREDENTIALS) {
				Hashtable<String, Vector<String>> oHeaders = new Hashtable<String, Vector<String>>();
				Vector<String> oValue = new Vector<String>();
				oValue.add("Basic realm=\"messaging\"");
				oHeaders.put("WWW-Authenticate", oValue);
				MessagingClientLib.reportHttpError(401, x.getMessage(), oHeaders);
			}
			throw x;
		}
	}

	public void deleteDeviceRegistration(int iTimeoutSecs) throws MessagingClientException {
		MessagingClientLib oLib = MessagingClientLib.getInstance();
		oLib.getServer().unregister(oLib.getDeviceID());
	}
}
