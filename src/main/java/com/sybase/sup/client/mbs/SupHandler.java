package com.sybase.sup.client.mbs;

import android.content.Context;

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

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The bridge between the library and the messaging client. It hands the client's connection status
 * and the settings that the server sends on to Application, its settings and its callback, keeps
 * the synchronization E2EE key and trusted certificates that come with those settings, and writes
 * to the client's log.
 */
public class SupHandler implements MessagingClientListeners.ClientListener {
	private static SupHandler instance;

	Context _context;
	private volatile String syncE2EEncryptionKey;
	private volatile String syncTrustedCertificates;

	public static synchronized SupHandler getInstance() {
		if (instance == null) {
			instance = new SupHandler();
		}
		return instance;
	}

	public void setContect(Context context) {
		_context = context;
	}

	/** Listens to the messaging client; runs before each start of the client. */
	public void initialize() {
		MessagingClientLib.getInstance().setClientListener(this);
	}

	/** Used to register with an activation code: the device registers when it connects. */
	public void pingMessagingServer() {
		try {
			MessagingClientLib.getInstance().ping();
		} catch (MessagingClientException e) {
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
		MocaLog.getLog().logMessage(text, level <= 1 ? MocaLog.eMocaLogLevel.Normal : MocaLog.eMocaLogLevel.Everything);
	}

	public void onConnectionStatusChanged(int status, int errorCode, String message) {
		Application application = Application.getInstance();
		application.setConnectionStatus(status);
		application.getApplicationCallback().onConnectionStatusChanged(status, errorCode, message);
	}

	public void onSettingsChanged(Hashtable<Integer, Object> settings) {
		List<ConnectionPropertyType> types = new ArrayList<ConnectionPropertyType>();
		StringList names = new StringList();
		for (Map.Entry<Integer, Object> setting : settings.entrySet()) {
			ConnectionPropertyType type = ConnectionPropertyType.getConnectionPropertyType(setting.getKey());
			if (type == ConnectionPropertyType.Sync_E2EEncryptionKey) {
				syncE2EEncryptionKey = (String) setting.getValue();
			} else if (type == ConnectionPropertyType.Sync_TrustedCertificates) {
				syncTrustedCertificates = (String) setting.getValue();
			}
			if (type != null) {
				types.add(type);
				names.add(type.toString());
			}
		}
		ApplicationSettings applicationSettings = Application.getInstance().getApplicationSettings();
		for (ConnectionPropertyType type : types) {
			applicationSettings.onConfigurationChange(type);
		}
		Application.getInstance().getApplicationCallback().onApplicationSettingsChanged(names);
	}
}
