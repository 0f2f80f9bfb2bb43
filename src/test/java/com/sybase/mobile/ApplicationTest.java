/*
 * Runs the mobile Application's register, connect, disconnect and unregister steps against the
 * messaging server held by TestApplication. TestApplication also records each callback as an event
 * string of kind, status and error code. A fresh TestApplication is made and closed around each
 * test, so no registration or server state carries over. Assertions compare the status getters
 * with the order of recorded events, and use t.await where an outcome arrives through a callback
 * after the call returns.
 */
package com.sybase.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.mo.MessagingClientLib;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApplicationTest {
	private TestApplication t;

	@Before
	public void setUp() throws Exception {
		t = new TestApplication();
	}

	@After
	public void tearDown() throws Exception {
		t.close();
	}

	@Test
	public void anUninitialisedApplicationDoesNotConnect() {
		try {
			// Without an identifier and context the start fails at once, yet it still reports 102
			// before falling back to 101 with an error code.
			t.app.startConnection(5);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.CONNECTION_START_FAILURE, e.getErrorCode());
			assertEquals("Application has not been initialized.", e.getMessage());
		}
		assertEquals(Arrays.asList("connection 102 0", "connection 101 14806"), t.events);
	}

	@Test
	public void registersConnectsAndGoesBack() throws Exception {
		t.app.setApplicationIdentifier("app1");
		t.app.setApplicationContext(RuntimeEnvironment.getApplication());
		try {
			// Once set, the identifier cannot be changed; a second value is refused with its own
			// code.
			t.app.setApplicationIdentifier("app2");
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.APPLICATION_IDENTIFIER_NOT_CHANGED, e.getErrorCode());
		}
		t.app.registerApplication(5);
		String deviceId = MessagingClientLib.getInstance().getDeviceID();
		// Registration finishes through callbacks, so the test waits for the 203 event. By then
		// the connection status is 103, and the first four events run registration 202, connection
		// 102, connection 103, then registration 203.
		t.await("registration 203 0");
		assertEquals(203, t.app.getRegistrationStatus());
		assertEquals(103, t.app.getConnectionStatus());
		assertTrue(t.server.isRegistered(deviceId));
		assertEquals(Arrays.asList("registration 202 0", "connection 102 0", "connection 103 0", "registration 203 0"),
				t.events.subList(0, 4));

		// Stopping gives 105 and starting again returns to 103 without registering anew.
		// Unregistering then gives 205, and the server forgets the device id.
		t.app.stopConnection(5);
		assertEquals(105, t.app.getConnectionStatus());
		t.app.startConnection(5);
		assertEquals(103, t.app.getConnectionStatus());
		t.app.stopConnection(5);
		t.app.unregisterApplication(5);
		assertEquals(205, t.app.getRegistrationStatus());
		assertFalse(t.server.isRegistered(deviceId));
		assertTrue(t.events.containsAll(Arrays.asList("connection 104 0", "connection 105 0", "registration 204 0", "registration 205 0")));
	}

	@Test
	public void registrationErrors() throws Exception {
		t.initialized();
		try {
			t.app.registerApplication(-1);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.UNKNOWN_ERROR, e.getErrorCode());
		}
		// An empty user name fails as a ConnectionPropertyException carrying the wrong-user code,
		// not as a runtime error.
		t.app.getConnectionProperties().setUserName("");
		try {
			t.app.registerApplication(5);
			fail();
		} catch (ConnectionPropertyException e) {
			assertEquals(ApplicationError.REGISTRATION_WRONG_USER_FOR_DEVICE, e.getErrorCode());
		}
		t.app.getConnectionProperties().setUserName("anna");
		// A wrong password draws an HTTP 401 with a Basic challenge from the server, and the
		// registration status stays at 201.
		t.app.getConnectionProperties().setPassword("wrong");
		try {
			t.app.registerApplication(5);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.COMMUNICATION_BAD_CRED, e.getErrorCode());
		}
		assertEquals(201, t.app.getRegistrationStatus());
		assertTrue(t.events.contains("http 401"));
		assertEquals("Basic realm=\"messaging\"", t.httpHeaders.item("WWW-Authenticate"));
		// the server refuses the device it does not know: that refusal is thrown, not the one before
		try {
			t.app.startConnection(5);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.COMMUNICATION_DEVICEVAL_WRONG_DEVICE, e.getErrorCode());
		}

		// with an activation code the device registers as it connects; a wrong code is refused there
		t.app.getConnectionProperties().setActivationCode("WRONG");
		try {
			t.app.registerApplication(5);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.COMMUNICATION_DEVICEVAL_INVALID_ACTIVE_CODE, e.getErrorCode());
		}
		// a retry waits for its own outcome
		t.app.getConnectionProperties().setActivationCode("ACT1");
		// ACT1 is the code the server accepts, and the status is already 103 when the call
		// returns.
		t.app.registerApplication(5);
		assertEquals(103, t.app.getConnectionStatus());
	}

	@Test
	public void connectingTimesOutWithoutServer() {
		t.initialized();
		t.app.registerApplication(5);
		t.app.stopConnection(5);
		// The server is stopped only after registering and disconnecting, so the failure is the
		// one-second connect timeout, and the status falls back to 105.
		t.server.stop();
		try {
			t.app.startConnection(1);
			fail();
		} catch (ApplicationTimeoutException e) {
			assertEquals(ApplicationError.APPLICATION_CONNECT_TIMEOUT, e.getErrorCode());
		}
		assertEquals(105, t.app.getConnectionStatus());
	}

	@Test
	public void downloadsTheCustomizationBundle() throws Exception {
		t.initialized();
		t.app.registerApplication(5);
		t.server.putCustomizationBundle("ui", "bundle bytes".getBytes("UTF-8"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The download runs in the background; the bundle ui 0 event marks success, after which
		// the bytes are in the stream.
		t.app.beginDownloadCustomizationBundle("ui", out);
		t.await("bundle ui 0");
		assertEquals("bundle bytes", out.toString("UTF-8"));

		// Without a name no bundle is found, and this is reported through the callback with a null
		// name.
		t.app.beginDownloadCustomizationBundle(new ByteArrayOutputStream());
		t.await("bundle null " + ApplicationError.RESOURCE_BUNDLE_NOTFOUND);
		t.app.beginDownloadCustomizationBundle("ui", null);
		// A null stream is rejected during the call itself, so the event is already recorded
		// without waiting.
		assertTrue(t.events.contains("bundle null " + ApplicationError.DOWNLOAD_RESOURCE_BUNDLE_STREAM_IS_NULL));
	}

	@Test
	public void settingsByTypeAndPushNotifications() throws Exception {
		t.initialized();
		t.app.registerApplication(5);
		ApplicationSettings settings = t.app.getApplicationSettings();
		// Settings become available through a callback, so the test waits for their event before
		// reading them.
		settings.checkApplicationSettingsAvailable();
		t.await("settings 3");
		assertEquals("sales", settings.getDomainName());
		assertEquals("e2ee-key", settings.getStringProperty(ConnectionPropertyType.Sync_E2EEncryptionKey));
		assertEquals("certs", settings.getStringProperty(ConnectionPropertyType.Sync_TrustedCertificates));
		assertEquals(Integer.valueOf(TestApplication.PORT), settings.getIntegerProperty(ConnectionPropertyType.PortNumber));
		assertEquals(Boolean.FALSE, settings.getBooleanProperty(ConnectionPropertyType.Use_HTTPS));
		assertEquals(MessagingClientLib.getInstance().getDeviceID(), settings.getStringProperty(ConnectionPropertyType.DeviceId));
		settings.setConfigProperty(ConnectionPropertyType.Custom1, "north");
		assertEquals("north", settings.getCustom1());
		try {
			// Reading a text property as an integer and a non-boolean as a boolean fail with
			// different codes.
			settings.getIntegerProperty(ConnectionPropertyType.ServerName);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.PROPERTY_NOT_INTEGER, e.getErrorCode());
		}
		try {
			settings.getBooleanProperty(ConnectionPropertyType.Sync_E2EEncryptionKey);
			fail();
		} catch (ApplicationRuntimeException e) {
			assertEquals(ApplicationError.APPLICATION_SETTINGS_GET_FAILED, e.getErrorCode());
		}

		Hashtable<String, String> notification = new Hashtable<String, String>();
		notification.put("message", "hello");
		// The application's push callback receives the payload and answers NOTIFICATION_CANCEL,
		// which the server hands back.
		assertEquals(ApplicationCallback.NOTIFICATION_CANCEL,
				t.server.pushNotification(MessagingClientLib.getInstance().getDeviceID(), notification));
		assertEquals("hello", t.push.get("message"));
	}
}
