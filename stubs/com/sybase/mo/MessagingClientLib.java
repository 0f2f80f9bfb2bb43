package com.sybase.mo;

import com.sybase.messaging.LocalServer;
import com.sybase.messaging.http.HTTPAuthManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the messaging client library (outside code, not the real one). It keeps the
 * configuration properties (by ConnectionPropertyType id) and the device id ("base__appId"),
 * connects in the background to the LocalServer at its ServerName/PortNumber (retrying while there
 * is none), reports the connection status and the settings the server sends to its client
 * listener, and carries MO requests, pushes, MOCA calls and messages between server and app.
 */
public class MessagingClientLib {
	static final int SERVER_NAME = 1;
	static final int PORT_NUMBER = 2;
	static final int FARM_ID = 3;
	static final int USER_NAME = 10001;
	static final int ACTIVATION_CODE = 10002;

	private static MessagingClientLib s_oInstance;
	private static volatile MessagingClientListeners.CertificateChallengeListener s_oCertificateListener;
	private static volatile MessagingClientListeners.HTTPErrorListener s_oErrorListener;

	private volatile String m_sAppId;
	private final Map<Integer, Object> m_oConfig = new HashMap<Integer, Object>();
	private final List<MessagingClientListeners.PushNotificationListener> m_oPushListeners = new CopyOnWriteArrayList<MessagingClientListeners.PushNotificationListener>();
	final List<MessagingClientListeners.RequestListener> m_oRequestListeners = new CopyOnWriteArrayList<MessagingClientListeners.RequestListener>();
	private final Map<String, MocaObject> m_oMocaObjects = new ConcurrentHashMap<String, MocaObject>();
	private volatile MessagingClientListeners.ClientListener m_oClientListener;
	private volatile MessagingClientListeners.MessageListener m_oMessageListener;
	private Thread m_oConnector;
	private volatile LocalServer m_oServer;

	/** The client exists before initInstance gives it the application id. */
	public static synchronized MessagingClientLib getInstance() {
		if (s_oInstance == null) {
			s_oInstance = new MessagingClientLib();
		}
		return s_oInstance;
	}

	public static synchronized void initInstance(String sAppId) {
		getInstance().m_sAppId = sAppId;
	}

	public static void setCertificateChallengeListener(MessagingClientListeners.CertificateChallengeListener oListener) throws MessagingClientException {
		s_oCertificateListener = notNull(oListener);
	}

	public static void setHTTPAuthChallengeListener(MessagingClientListeners.HTTPAuthChallengeListener oListener) throws MessagingClientException {
		HTTPAuthManager.getInstance().setChallengeListener(notNull(oListener));
	}

	public static void setHTTPErrorListener(MessagingClientListeners.HTTPErrorListener oListener) throws MessagingClientException {
		s_oErrorListener = notNull(oListener);
	}

	/** Tells the HTTP error listener of a failed request. */
	public static void reportHttpError(int iCode, String sMessage, Hashtable oHeaders) {
		MessagingClientListeners.HTTPErrorListener oListener = s_oErrorListener;
		if (oListener != null) {
			oListener.onHttpError(iCode, sMessage, oHeaders);
		}
	}

	private static <T> T notNull(T oListener) throws MessagingClientException {
		if (oListener == null) {
			throw new MessagingClientException(MessagingClientException.INVALID_ARGUMENT, "The listener is null.");
		}
		return oListener;
	}

	public String getApplicationId() {
		return m_sAppId;
	}

	public String getDeviceID() {
		return MoDeviceInfo.getDeviceIdBase() + "__" + m_sAppId;
	}

	public synchronized boolean isConfigured() {
		return m_oConfig.get(SERVER_NAME) != null && m_oConfig.get(USER_NAME) != null;
	}

	/** Ids below zero are not configuration properties. */
	public synchronized Object getConfigProperty(int iId) throws MessagingClientException {
		return m_oConfig.get(checkId(iId));
	}

	public synchronized void setConfigProperty(int iId, Object oValue) throws MessagingClientException {
		m_oConfig.put(checkId(iId), oValue);
	}

	private static int checkId(int iId) throws MessagingClientException {
		if (iId < 0) {
			throw new MessagingClientException(MessagingClientException.INVALID_ARGUMENT, "No configuration property " + iId);
		}
		return iId;
	}

	public synchronized void setConnectionProperties(String sServerName, int iPort, String sFarmId, String sUserName, String sActivationCode) throws MessagingClientException {
		m_oConfig.put(SERVER_NAME, sServerName);
		m_oConfig.put(PORT_NUMBER, iPort);
		m_oConfig.put(FARM_ID, sFarmId);
		m_oConfig.put(USER_NAME, sUserName);
		m_oConfig.put(ACTIVATION_CODE, sActivationCode);
	}

	/** The running LocalServer at the configured ServerName/PortNumber, or null. */
	public synchronized LocalServer findServer() {
		Object oPort = m_oConfig.get(PORT_NUMBER);
		return LocalServer.find((String) m_oConfig.get(SERVER_NAME), oPort instanceof Integer ? (Integer) oPort : 0);
	}

	/** The reachable server, or a NO_SERVER error. */
	public LocalServer getServer() throws MessagingClientException {
		LocalServer oServer = findServer();
		if (oServer == null) {
			throw new MessagingClientException(MessagingClientException.NO_SERVER, "Messaging server not reachable");
		}
		return oServer;
	}

	public void setClientListener(MessagingClientListeners.ClientListener oListener) {
		m_oClientListener = oListener;
	}

	public void setMessageListener(MessagingClientListeners.MessageListener oListener) {
		m_oMessageListener = oListener;
	}

	public void addPushNotificationListener(MessagingClientListeners.PushNotificationListener oListener) throws MessagingClientException {
		m_oPushListeners.add(notNull(oListener));
	}

	public void addRequestListener(MessagingClientListeners.RequestListener oListener) {
		m_oRequestListeners.add(oListener);
	}

	public void removeRequestListener(MessagingClientListeners.RequestListener oListener) {
		m_oRequestListeners.remove(oListener);
	}

	public void addMocaObject(MocaObject oObject) {
		m_oMocaObjects.put(oObject.getName(), oObject);
	}

	/** Connects in the background; the client listener hears 103 once connected, or 101 if refused. */
	public synchronized void startClient() throws MessagingClientException {
		if (!isConfigured()) {
			throw new MessagingClientException(MessagingClientException.INVALID_ARGUMENT, "Connection properties are not set.");
		}
		if (m_oServer != null || m_oConnector != null) {
			return;
		}
		m_oConnector = new Thread("MessagingClient") {
			public void run() {
				connect(this);
			}
		};
		m_oConnector.start();
	}

	private void connect(Thread oThread) {
		LocalServer oServer;
		while ((oServer = findServer()) == null) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException x) {
				return;
			}
		}
		Hashtable<Integer, Object> oSettings;
		String sUser, sActivationCode;
		synchronized (this) {
			sUser = (String) m_oConfig.get(USER_NAME);
			sActivationCode = (String) m_oConfig.get(ACTIVATION_CODE);
		}
		try {
			oSettings = oServer.connect(getDeviceID(), sUser, sActivationCode, this);
		} catch (MessagingClientException x) {
			synchronized (this) {
				if (m_oConnector == oThread) {
					m_oConnector = null;
				}
			}
			status(101, x.getErrorCode(), x.getMessage());
			return;
		}
		synchronized (this) {
			if (m_oConnector != oThread) {
				oServer.disconnect(getDeviceID());
				return;
			}
			m_oConnector = null;
			m_oServer = oServer;
			for (Map.Entry<Integer, Object> oEntry : oSettings.entrySet()) {
				if (oEntry.getKey() >= 0) {
					m_oConfig.put(oEntry.getKey(), oEntry.getValue());
				}
			}
		}
		status(103, 0, "");
		MessagingClientListeners.ClientListener oListener = m_oClientListener;
		if (oListener != null && !oSettings.isEmpty()) {
			oListener.onSettingsChanged(oSettings);
		}
		oServer.deliverPending(getDeviceID());
	}

	public void shutdownClient() throws MessagingClientException {
		LocalServer oServer;
		synchronized (this) {
			if (m_oConnector != null) {
				m_oConnector.interrupt();
				m_oConnector = null;
			}
			oServer = m_oServer;
			m_oServer = null;
		}
		if (oServer != null) {
			oServer.disconnect(getDeviceID());
		}
		status(105, 0, "");
	}

	private void status(int iStatus, int iErrorCode, String sMessage) {
		MessagingClientListeners.ClientListener oListener = m_oClientListener;
		if (oListener != null) {
			oListener.onConnectionStatusChanged(iStatus, iErrorCode, sMessage);
		}
	}

	/** The stand-in uses no TLS, so it holds no server key to forget. */
	public void clearServerVerificationKey() {
	}

	/** Checks that the server answers. */
	public void ping() throws MessagingClientException {
		getServer();
	}

	/** Sends a message to the server for this app. */
	public void sendMessage(String sHeader, InputStream oBody) throws MessagingClientException {
		try {
			getServer().receive(getDeviceID(), sHeader, MoObject.readAll(oBody));
		} catch (IOException x) {
			throw new MessagingClientException(MessagingClientException.INVALID_ARGUMENT, "Reading the message failed: " + x.getMessage());
		}
	}

	/** A message from the server; false if no listener took it. */
	public boolean deliverMessage(String sHeader, byte[] abBody) {
		MessagingClientListeners.MessageListener oListener = m_oMessageListener;
		return oListener != null && oListener.onMessage(sHeader, abBody);
	}

	/** A push from the server; the listeners' answer (1 if any cancels the acknowledgment). */
	public int deliverPush(Hashtable oNotification) {
		int iResult = 0;
		for (MessagingClientListeners.PushNotificationListener oListener : m_oPushListeners) {
			iResult |= oListener.onPushNotification(oNotification);
		}
		return iResult;
	}

	/** A MOCA call from the server. */
	public void invoke(String sObject, String sMethod) throws Exception {
		MocaObject oObject = m_oMocaObjects.get(sObject);
		if (oObject == null) {
			throw new MoException("No MOCA object " + sObject);
		}
		oObject.run(sMethod, new MoParamList());
	}
}
