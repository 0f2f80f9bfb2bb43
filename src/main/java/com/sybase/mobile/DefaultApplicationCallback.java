/*
 * Implements every ApplicationCallback method with an empty body, so events are dropped without
 * side effects.
 */
package com.sybase.mobile;

import com.sybase.collections.StringList;
import com.sybase.collections.StringProperties;

import java.util.Hashtable;

/**
 * The callback Application uses until the application sets its own: it ignores every notification
 * and acknowledges push notifications.
 */
public class DefaultApplicationCallback implements ApplicationCallback {
	public void onHttpCommunicationError(int errorCode, String message, StringProperties headers) {
	}

	public void onRegistrationStatusChanged(int status, int errorCode, String message) {
	}

	public void onConnectionStatusChanged(int status, int errorCode, String message) {
	}

	public void onDeviceConditionChanged(int condition) {
	}

	public void onCustomizationBundleDownloadComplete(String customizationBundleID, int errorCode, String message) {
	}

	public void onApplicationSettingsChanged(StringList mclModifiedSettings) {
	}

	public int onPushNotification(Hashtable pushNotification) {
		// The only method that returns a value; it gives NOTIFICATION_CONTINUE, taken from
		// ApplicationCallback, whatever the notification table holds, null included.
		return NOTIFICATION_CONTINUE;
	}
}
