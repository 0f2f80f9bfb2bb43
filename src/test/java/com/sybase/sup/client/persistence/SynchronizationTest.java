/*
 * Tests synchronization of the example package's database against TestApplication's local server,
 * with the test itself registered as callback handler. onSynchronize records each call as status,
 * first group name, string user context if there is one, and the number of background requests
 * still listed; it returns answer, which lets a test refuse a sync with 0 or allow it with 1. The
 * tests cover a foreground sync with a status listener, background syncs started by
 * beginSynchronize or by a server message, errors wrapped in SynchronizeException, login with a
 * certificate, and online and offline login with subscription.
 */
package com.sybase.sup.client.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.collections.GenericList;
import com.sybase.collections.StringProperties;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mobile.Application;
import com.sybase.mobile.TestApplication;
import com.sybase.mobile.util.e2etrace.E2ETraceLevel;
import com.sybase.mobile.util.e2etrace.E2ETraceService;
import com.sybase.mobile.util.e2etrace.impl.E2ETraceServiceImpl;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;
import com.sybase.persistence.CallbackHandler;
import com.sybase.persistence.CertificateStore;
import com.sybase.persistence.CertificateStoreTest;
import com.sybase.persistence.ObjectSyncStatusData;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.SyncStatusListener;
import com.sybase.persistence.SynchronizationContext;
import com.sybase.persistence.SynchronizationGroup;
import com.sybase.persistence.SynchronizeException;
import com.welredex.ultralitejni12.SyncParms;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import example.ExamplePackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SynchronizationTest implements CallbackHandler {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private TestApplication t;
	private RbsDatabaseDelegate db;
	/**
	 * events is a synchronized list and answer is volatile because background syncs run the
	 * callbacks while the test thread polls and asserts.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
	private volatile int answer = 1;

	@Before
	public void setUp() throws Exception {
		t = new TestApplication().initialized();
		t.app.registerApplication(5);
		t.app.startConnection(5);
		db = ExamplePackage.open(new File(folder.getRoot(), "example.udb").getPath());
		db.registerCallbackHandler(this);
	}

	@After
	public void tearDown() throws Exception {
		t.close();
	}

	public int onSynchronize(GenericList<SynchronizationGroup> groups, SynchronizationContext context) {
		Object user = context.getUserContext();
		// a background request is listed until its batch has run
		events.add(context.getStatus() + " " + groups.get(0).getName() + (user instanceof String ? " " + user : "") + " "
				+ db.getBackgroundSyncRequests().size());
		return answer;
	}

	/** Waits until the callback has heard the event and the background requests have run. */
	private void awaitBackground(String event) throws InterruptedException {
		// Polls up to 200 times at 100 ms, about 20 seconds, and returns quietly on timeout; the
		// assertEquals that follows then reports the failure.
		for (int i = 0; i < 200 && !(events.contains(event) && db.getBackgroundSyncRequests().isEmpty()); i++) {
			Thread.sleep(100);
		}
	}

	public void onLoginSuccess() {
		events.add("login");
	}

	public void onLoginFailure() {
		events.add("login failure");
	}

	@Test
	public void synchronizesInTheForegroundAndInTheBackground() throws Exception {
		// With answer 0 the callback refuses the sync, so "default" stays unsynchronized, and the
		// event "1 default 0" is still recorded.
		answer = 0;
		db.synchronize("default");
		assertFalse(db.isSynchronized("default"));
		answer = 1;
		// past the initial sync, with a replay pending: the context goes with the asynchronous replay
		DatabaseDelegateTest.download(db, "insert into \"keygenerator\" values ('r1', 1, 1000, 5000, 1000)",
				"insert into \"packageproperties\" values ('protocol_version', '3')");
		// The queued log record leaves a replay pending for the sync below.
		db.getLogger().newLogRecord(1, "queued");
		db.submitLogRecords();
		final List<Integer> states = new ArrayList<Integer>();
		db.synchronize("default", "ctx-7", new SyncStatusListener() {
			public boolean objectSyncStatus(ObjectSyncStatusData data) {
				states.add(data.getSyncStatusState());
				return false;
			}
		});
		assertEquals(Arrays.asList(0, 22, 23, 4, 5, 25, 6, 7), states);
		// The first event is the refused sync. The ctx-7 sync then calls back with status 1 and
		// later 6, both carrying its string context.
		assertEquals(Arrays.asList("1 default 0", "1 default ctx-7 0", "6 default ctx-7 0"), events);
		assertTrue(db.isSynchronized("default"));
		assertFalse(db.isSynchronized("system"));
		assertTrue(db.getLastSynchronizationTime("default").getTime() > 0);

		events.clear();
		// With null groups the background sync runs "default". Its request stays listed, count 1,
		// through both callbacks and is gone once the batch has run.
		db.beginSynchronize(null, "later", false);
		awaitBackground("6 default later 1");
		assertEquals(Arrays.asList("1 default later 1", "6 default later 1"), events);
		assertTrue(db.getBackgroundSyncRequests().isEmpty());
		// a message from the server to the package starts one too
		events.clear();
		// A server message addressed to this package starts a background sync with no user
		// context, so the events carry no context part.
		t.server.sendMessage(MessagingClientLib.getInstance().getDeviceID(), "{\"pkg\":\"" + ExamplePackage.PACKAGE + "\"}",
				"{}".getBytes(StandardCharsets.UTF_8));
		awaitBackground("6 default 1");
		assertEquals(Arrays.asList("1 default 1", "6 default 1"), events);
		// a context that is no string
		events.clear();
		// A context that is not a String is left out of the event text.
		db.beginSynchronize(null, 42, false);
		awaitBackground("6 default 1");
		assertEquals(Arrays.asList("1 default 1", "6 default 1"), events);
		// No synchronization is pending, so both calls return false.
		assertFalse(db.ResumePendingSynchronization());
		assertFalse(db.CancelPendingSynchronization());
		// With asyncReplay off, a beginSynchronize with true as its last argument fails with error
		// 23303.
		db.getConnectionProfile().getSyncProfile().setProperty("asyncReplay", "false");
		try {
			db.beginSynchronize(null, null, true);
			fail();
		} catch (SynchronizeException e) {
			assertEquals(23303, e.getErrorCode());
		}
	}

	@Test
	public void tracedAndTimedSyncsKeepTheirHeadersAndErrors() throws Exception {
		E2ETraceService trace = Application.getE2ETraceService();
		trace.setTraceLevel(E2ETraceLevel.MEDIUM);
		trace.startTrace();
		// Tracing and a performance interaction are started so the sync adds their headers; both
		// are stopped in finally so they do not carry over into other tests.
		PerformanceAgentServiceImpl.getInstance().startInteraction("sync");
		try {
			DatabaseDelegateTest.download(db, "insert into \"keygenerator\" values ('r1', 1, 1000, 5000, 1000)",
					"insert into \"packageproperties\" values ('protocol_version', '3')");
			db.synchronize("default");
			StringProperties headers = t.app.getConnectionProperties().getHttpHeaders();
			// After the sync, the connection's HTTP headers hold the application connection id and
			// the trace passport header.
			assertNotNull(headers.item("X-SUP-APPCID"));
			assertNotNull(headers.item(E2ETraceServiceImpl.PASSPORT_HEADER_KEY));
			// failures before the status observer and before the sync parameters are made
			db.getConnectionProfile().getSyncProfile().setProperty("networkStreamParams", "compression=zlib;zlib_upload_window_size=big");
			try {
				db.synchronize("default");
				fail();
			} catch (SynchronizeException e) {
				// "big" is not a number, so the sync fails with a NumberFormatException as its
				// cause.
				assertTrue(e.getCause() instanceof NumberFormatException);
			}
			db.getConnectionProfile().getSyncProfile().setProperty("networkStreamParams", "");
			db.getLogger().newLogRecord(1, "queued");
			db.submitLogRecords();
			try {
				// With a replay pending and the non-string context 42, the sync fails with an
				// inner PersistenceException, error 21106.
				db.synchronize("default", 42, null);
				fail();
			} catch (SynchronizeException e) {
				assertEquals(21106, ((PersistenceException) e.getCause()).getErrorCode());
			}
		} finally {
			PerformanceAgentServiceImpl.getInstance().stopInteraction();
			trace.stopTrace();
		}
	}

	/** Records the password that the sync logs in with. */
	@Implements(SyncParms.class)
	public static class ShadowSyncParms {
		/**
		 * The field is static so the test can read the value the shadowed setPassword saw during
		 * the sync.
		 */
		static volatile String password;

		@Implementation
		protected void setPassword(String value) {
			password = value;
		}
	}

	@Test
	@Config(instrumentedPackages = "com.welredex.ultralitejni12", shadows = ShadowSyncParms.class)
	public void syncLogsInWithTheProfilesCertificate() throws Exception {
		db.loginToSync("anna", "secret");
		String path = CertificateStoreTest.makeCertificateFile(folder.getRoot());
		db.getConnectionProfile().getSyncProfile()
				.setCertificate(CertificateStore.getDefault().getSignedCertificateFromFile(path, "secret1"));
		db.synchronize("default");
		// Once a certificate is set on the sync profile, the test expects the password handed to
		// SyncParms to begin with "null@".
		assertTrue(ShadowSyncParms.password, ShadowSyncParms.password.startsWith("null@"));
	}

	@Test
	public void logsInAndSubscribes() {
		// Offline login fails until an online login has succeeded. It then accepts the same
		// credentials, rejects a wrong password, and also accepts credentials set by loginToSync.
		assertFalse(db.offlineLogin("anna", "secret"));
		assertTrue(db.onlineLogin("anna", "secret"));
		assertTrue(events.contains("login"));
		assertTrue(db.offlineLogin("anna", "secret"));
		assertFalse(db.offlineLogin("anna", "wrong"));
		db.loginToSync("bob", "pw");
		assertTrue(db.offlineLogin("bob", "pw"));

		db.subscribe();
		// subscribe leaves status 2 and marks "initialSync" synchronized; unsubscribe leaves
		// status 0 and marks "unsubscribe" synchronized.
		assertEquals(2, db.getSubscriptionStatus());
		assertTrue(db.isSynchronized("initialSync"));
		db.unsubscribe();
		assertEquals(0, db.getSubscriptionStatus());
		assertTrue(db.isSynchronized("unsubscribe"));
		try {
			// suspendSubscription and beginOnlineLogin both throw UnsupportedOperationException.
			db.suspendSubscription();
			fail();
		} catch (UnsupportedOperationException expected) {
		}
		try {
			db.beginOnlineLogin("anna", "secret");
			fail();
		} catch (UnsupportedOperationException expected) {
		}
	}
}
