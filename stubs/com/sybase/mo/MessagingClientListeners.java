package com.sybase.mo;

import java.util.Hashtable;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the listeners the
 * client calls.
 */
public class MessagingClientListeners {
	/** Gets each push notification; returns 0 to acknowledge it, 1 to cancel the acknowledgment. */
	public interface PushNotificationListener {
		int onPushNotification(Hashtable oNotification);
	}

	/** Called around each MO request. */
	public interface RequestListener {
		void BeginRequest(RequestInfo oInfo);

		void EndRequest(RequestInfo oInfo);

		void BeginResponse(RequestInfo oInfo);

		void EndResponse(RequestInfo oInfo);

		void Interrupted(RequestInfo oInfo, Exception x);
	}

	/** Would answer server certificate challenges; the stand-in uses no TLS and raises none. */
	public interface CertificateChallengeListener {
	}

	/** Would answer HTTP authentication challenges; the stand-in server raises none. */
	public interface HTTPAuthChallengeListener {
	}

	/** Gets HTTP errors of the client's requests; header values are Vectors of strings. */
	public interface HTTPErrorListener {
		void onHttpError(int iErrorCode, String sMessage, Hashtable oHeaders);
	}

	/** Gets the connection status (101 error, 103 connected, 105 disconnected) and server-sent settings. */
	public interface ClientListener {
		void onConnectionStatusChanged(int iStatus, int iErrorCode, String sMessage);

		/** Property id to value; ids below zero are not kept in the client's configuration. */
		void onSettingsChanged(Hashtable<Integer, Object> oSettings);
	}

	/** Gets the messages the server sends to the app; returns false if it did not take the message. */
	public interface MessageListener {
		boolean onMessage(String sHeader, byte[] abBody);
	}
}
