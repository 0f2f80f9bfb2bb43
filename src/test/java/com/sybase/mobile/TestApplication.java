/*
 * Builds a fresh Application singleton for a test, wired to a LocalServer on localhost that knows
 * one user and serves domain, end-to-end encryption key and trusted certificate settings. The
 * constructor replaces the singleton, registers this object as the callback and fills in the
 * connection properties. initialized() then supplies the Android context and application
 * identifier, and close() shuts down the messaging client, security files and server. Callbacks
 * append short text events that await() polls for, and keep push payloads and HTTP headers in
 * fields.
 */
package com.sybase.mobile;

import com.sybase.collections.StringList;
import com.sybase.collections.StringProperties;
import com.sybase.messaging.LocalServer;
import com.sybase.mo.MessagingClientLib;
import com.sybase.sup.client.mbs.SupHandler;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * Test helper: a fresh Application singleton pointed at a messaging server on localhost that knows
 * the user anna (password "secret", activation code "ACT1") and sends a domain, E2EE key and
 * trusted certificates, with a callback that records what it is told.
 */
public class TestApplication implements ApplicationCallback {
	public static final int PORT = 5001;
	/**
	 * Callbacks can arrive on threads other than the test's, hence the synchronized list and the
	 * volatile fields below; entries read like "connection 1 0", the kind followed by the reported
	 * numbers.
	 */
	public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	public final LocalServer server = LocalServer.start("localhost", PORT);
	public final Application app;
	public volatile Hashtable push;
	public volatile StringProperties httpHeaders;

	public TestApplication() throws Exception {
		// Overwrites the private static instance with a newly constructed Application, so no state
		// from an earlier test leaks in; getInstance() below then returns this new object.
		Field field = Application.class.getDeclaredField("instance");
		field.setAccessible(true);
		Constructor<Application> constructor = Application.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		field.set(null, constructor.newInstance());
		app = Application.getInstance();
		app.setApplicationCallback(this);
		server.addUser("anna", "secret", "ACT1");
		server.putSetting(ConnectionPropertyType.DomainName.intValue(), "sales");
		server.putSetting(ConnectionPropertyType.Sync_E2EEncryptionKey.intValue(), "e2ee-key");
		server.putSetting(ConnectionPropertyType.Sync_TrustedCertificates.intValue(), "certs");
		ConnectionProperties properties = app.getConnectionProperties();
		properties.setServerName("localhost");
		properties.setPortNumber(PORT);
		properties.setUserName("anna");
		properties.setPassword("secret");
	}

	/**
	 * Kept apart from the constructor so a test can use the Application before it has a context
	 * and identifier; returns this so it can be chained after new.
	 */
	public TestApplication initialized() {
		app.setApplicationContext(RuntimeEnvironment.getApplication());
		app.setApplicationIdentifier("app1");
		return this;
	}

	public void close() throws Exception {
		MessagingClientLib.getInstance().shutdownClient();
		SupHandler.getInstance().deleteSecFiles();
		server.stop();
	}

	/** Waits up to 5 s for the event. */
	public void await(String event) throws InterruptedException {
		// Polls every 100 ms for at most 50 rounds, about 5 s; the check after the loop catches an
		// event that arrived during the last sleep.
		for (int i = 0; i < 50 && !events.contains(event); i++) {
			Thread.sleep(100);
		}
		if (!events.contains(event)) {
			throw new AssertionError("no " + event + " in " + events);
		}
	}

	public void onHttpCommunicationError(int errorCode, String message, StringProperties headers) {
		httpHeaders = headers;
		events.add("http " + errorCode);
	}

	public void onRegistrationStatusChanged(int status, int errorCode, String message) {
		events.add("registration " + status + " " + errorCode);
	}

	public void onConnectionStatusChanged(int status, int errorCode, String message) {
		events.add("connection " + status + " " + errorCode);
	}

	/**
	 * Records nothing, so no test can await a device condition change.
	 */
	public void onDeviceConditionChanged(int condition) {
	}

	public void onCustomizationBundleDownloadComplete(String customizationBundleID, int errorCode, String message) {
		events.add("bundle " + customizationBundleID + " " + errorCode);
	}

	public void onApplicationSettingsChanged(StringList mclModifiedSettings) {
		events.add("settings " + mclModifiedSettings.size());
	}

	/**
	 * Keeps the payload for the test to inspect and answers NOTIFICATION_CANCEL.
	 */
	public int onPushNotification(Hashtable pushNotification) {
		push = pushNotification;
		return NOTIFICATION_CANCEL;
	}
}
