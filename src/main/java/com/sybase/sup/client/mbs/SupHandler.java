/*
 * A single shared instance sits between the messaging client and the packages' queue connections.
 * initialize registers it with the client for status events and messages, and each incoming
 * message is routed by a key taken from its JSON header. Settings events update two volatile
 * fields, notify the application's settings once per known property, and then fire one callback
 * with the names of all the changed properties. Log levels are folded into the client's two log
 * levels.
 */
package com.sybase.sup.client.mbs;

import android.content.Context;

import com.sybase.afx.json.JsonMessage;
import com.sybase.afx.json.JsonObject;
import com.sybase.afx.json.JsonReader;
import com.sybase.collections.StringList;
import com.sybase.mo.MessagingClientException;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mo.MessagingClientListeners;
import com.sybase.mo.MocaLog;
import com.sybase.mobile.Application;
import com.sybase.mobile.ApplicationError;
import com.sybase.mobile.ApplicationRuntimeException;
import com.sybase.mobile.ApplicationSettings;
import com.sybase.mobile.ConnectionPropertyType;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bridge between the library and the messaging client. It hands the client's connection status
 * and the settings that the server sends on to Application, its settings and its callback, keeps
 * the synchronization E2EE key and trusted certificates that come with those settings, and writes
 * to the client's log. It carries the messages of the packages' queue connections: a message from
 * the server goes to the connection whose key its header names ("cid", else "pkg"), and it sends
 * the device logs when the server asks for them (GetDeviceLogs).
 */
public class SupHandler implements MessagingClientListeners.ClientListener, MessagingClientListeners.MessageListener {
	/**
	 * Created lazily by getInstance, which synchronizes so that concurrent first calls still
	 * produce only one instance.
	 */
	private static SupHandler instance;

	Context _context;
	/**
	 * Written in onSettingsChanged and cleared in deleteSecFiles; volatile so that a thread
	 * reading through the getters sees the latest write.
	 */
	private volatile String syncE2EEncryptionKey;
	private volatile String syncTrustedCertificates;
	/**
	 * A ConcurrentHashMap, so connections can be added or removed while initialize or
	 * sendDeviceLogs iterates over the values without a ConcurrentModificationException.
	 */
	private final Map<String, QueueConnectionImpl> connections = new ConcurrentHashMap<String, QueueConnectionImpl>();

	public static synchronized SupHandler getInstance() {
		if (instance == null) {
			instance = new SupHandler();
		}
		return instance;
	}

	public void setContect(Context context) {
		_context = context;
	}

	/**
	 * Listens to the messaging client and tells each queue connection that the client starts;
	 * runs before each start of the client.
	 */
	public void initialize() {
		MessagingClientLib client = MessagingClientLib.getInstance();
		// Registered as both client and message listener before any connection is told the client
		// starts, so events that follow reach this handler.
		client.setClientListener(this);
		client.setMessageListener(this);
		client.addMocaObject(new GetDeviceLogsMocaObject(this));
		for (QueueConnectionImpl connection : connections.values()) {
			connection.onClientInitialize();
		}
	}

	/**
	 * The key is the value that incoming headers carry under "cid" or "pkg"; putting the same key
	 * again replaces the earlier connection.
	 */
	public void addConnection(String key, QueueConnectionImpl connection) {
		connections.put(key, connection);
	}

	public void removeConnection(String key) {
		connections.remove(key);
	}

	public void sendMessage(String header, byte[] data) throws MessagingClientException {
		sendMessage(header, new ByteArrayInputStream(data));
	}

	public void sendMessage(String header, InputStream data) throws MessagingClientException {
		MessagingClientLib.getInstance().sendMessage(header, data);
	}

	/** A message from the server: false when no connection has the key that its header names. */
	public boolean onMessage(String header, byte[] body) {
		// The header must parse to a JSON object, or the cast throws.
		JsonObject headers = (JsonObject) JsonReader.parse(header);
		// "cid" wins when both fields are present. Example: a header with {"pkg":"a"} and no cid
		// routes to key "a".
		String key = headers.getString(headers.containsKey("cid") ? "cid" : "pkg");
		// ConcurrentHashMap rejects a null key, so a header without the chosen field is answered
		// with false instead of a lookup.
		QueueConnectionImpl connection = key == null ? null : connections.get(key);
		if (connection == null) {
			return false;
		}
		JsonMessage message = new JsonMessage();
		message.setHeaders(headers);
		// The body is decoded as UTF-8 and parsed as JSON before the connection sees it.
		message.setContent(JsonReader.parse(new String(body, StandardCharsets.UTF_8)));
		// The connection's own answer becomes this method's result for the client.
		return connection.onMessage(message);
	}

	/** Sends the device logs of the queue connections to the server; a failure is logged. */
	public void sendDeviceLogs() {
		try {
			new SendDeviceLogsMoObject(this).sendDeviceLogs(connections.values());
		} catch (Exception e) {
			// Caught and logged at level 1, so a failed upload never propagates to the caller.
			logText("SupHandler: sending the device logs failed: " + e, 1);
		}
	}

	/** Used to register with an activation code: the device registers when it connects. */
	public void pingMessagingServer() {
		try {
			MessagingClientLib.getInstance().ping();
		} catch (MessagingClientException e) {
			// Rethrown as an unchecked ApplicationRuntimeException that keeps the client's
			// exception as its cause and appends its message.
			throw new ApplicationRuntimeException(ApplicationError.SUPHANDLER_PINGMESSAGESERVER_EXCEPTION,
					"Failed to reach the messaging server. " + e.getMessage(), e);
		}
	}

	/** Forgets the E2EE key and trusted certificates of the registration. */
	public void deleteSecFiles() {
		syncE2EEncryptionKey = null;
		syncTrustedCertificates = null;
	}

	public String getSyncE2EEncryptionKey() {
		return syncE2EEncryptionKey;
	}

	public String getSyncTrustedCertificates() {
		return syncTrustedCertificates;
	}

	/** Level 1 is an error; higher levels are details. */
	public void logText(String text, int level) {
		// Levels 0 and 1 log as Normal, and any higher level logs as Everything; for example, the
		// level 1 failure in sendDeviceLogs logs as Normal.
		MocaLog.getLog().logMessage(text, level <= 1 ? MocaLog.eMocaLogLevel.Normal : MocaLog.eMocaLogLevel.Everything);
	}

	public void onConnectionStatusChanged(int status, int errorCode, String message) {
		Application application = Application.getInstance();
		// For status 101, the error code and message are stored as the last error before the
		// status changes and before the callback runs, so a callback that reads the application's
		// last error sees them.
		if (status == 101) {
			application.setLastError(errorCode, message);
		}
		application.setConnectionStatus(status);
		application.getApplicationCallback().onConnectionStatusChanged(status, errorCode, message);
	}

	public void onSettingsChanged(Hashtable<Integer, Object> settings) {
		List<ConnectionPropertyType> types = new ArrayList<ConnectionPropertyType>();
		StringList names = new StringList();
		for (Map.Entry<Integer, Object> setting : settings.entrySet()) {
			ConnectionPropertyType type = ConnectionPropertyType.getConnectionPropertyType(setting.getKey());
			if (type == ConnectionPropertyType.Sync_E2EEncryptionKey) {
				// The value is cast to String, so a non-String value for either of these two
				// properties throws a ClassCastException.
				syncE2EEncryptionKey = (String) setting.getValue();
			} else if (type == ConnectionPropertyType.Sync_TrustedCertificates) {
				syncTrustedCertificates = (String) setting.getValue();
			}
			// An id that maps to no property type is left out of both lists and triggers no
			// notification.
			if (type != null) {
				types.add(type);
				names.add(type.toString());
			}
		}
		ApplicationSettings applicationSettings = Application.getInstance().getApplicationSettings();
		// Each known property is passed to onConfigurationChange before the single application
		// callback runs. Hashtable iteration order is unspecified, so the order of the types does
		// not follow the order in which the settings arrived.
		for (ConnectionPropertyType type : types) {
			applicationSettings.onConfigurationChange(type);
		}
		Application.getInstance().getApplicationCallback().onApplicationSettingsChanged(names);
	}
}
