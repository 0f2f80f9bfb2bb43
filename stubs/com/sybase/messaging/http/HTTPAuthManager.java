package com.sybase.messaging.http;

import com.sybase.mo.MessagingClientListeners;

/**
 * Stand-in for the messaging client library (outside code, not the real one): where HTTP
 * credentials come from. The stand-in gets them only through an HTTP authentication challenge
 * listener, so it has credentials once one is set.
 */
public class HTTPAuthManager {
	private static final HTTPAuthManager s_oInstance = new HTTPAuthManager();
	private volatile MessagingClientListeners.HTTPAuthChallengeListener m_oListener;

	public static HTTPAuthManager getInstance() {
		return s_oInstance;
	}

	public void setChallengeListener(MessagingClientListeners.HTTPAuthChallengeListener oListener) {
		m_oListener = oListener;
	}

	public boolean hasCredentials() {
		return m_oListener != null;
	}
}
