/*
 * Reads the version information served by a local messaging server and checks the parsed values
 * and the comparison rules. The client library is pointed at the same host and port the server
 * listens on. The shared ServerVersionInfo is reset before each test, and again before a changed
 * answer is read, so that getInstance reads afresh.
 */
package com.sybase.mo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.messaging.LocalServer;
import com.sybase.messaging.traveler.TmException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerVersionInfoTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start("localhost", 5002);
		MessagingClientLib.getInstance().setConnectionProperties("localhost", 5002, "0", "anna", null);
		ServerVersionInfo.reset();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void readsTheServerVersionAndComparesIt() throws Exception {
		// Lines are key=value separated by CRLF, and the line without = is skipped. Protocol
		// version 12 makes the server capable of jmo but not of sync.
		server.setVersionInfo("ServerVersionString=2.2.5.7004\r\nMOProtocolVersion=12\r\nbroken line\r\n");
		ServerVersionInfo info = ServerVersionInfo.getInstance();
		assertTrue(info.isServerCapableOf("jmo"));
		assertEquals("2.2.5.7004", info.getServerVersion());
		assertEquals(12, info.getMoProtocolVersion());
		assertFalse(info.isServerCapableOf("sync"));

		assertTrue(info.isServerVersionGreaterOrEqual("2.2.5.7004", "2.2.5.7004"));
		assertTrue(info.isServerVersionGreaterOrEqual("2.3.0.0", "2.2.9.9"));
		assertFalse(info.isServerVersionGreaterOrEqual("2.1.9.9", "2.2.0.0"));
		try {
			// Versions with different numbers of parts cannot be compared and throw; the expected
			// message keeps its leading space.
			info.isServerVersionGreaterOrEqual("2.2", "2.2.0.0");
			fail();
		} catch (Exception e) {
			assertEquals(" Can't compare 2.2 to 2.2.0.0", e.getMessage());
		}

		// Without a MOProtocolVersion line, the protocol version is 11 and jmo is not supported.
		server.setVersionInfo("ServerVersionString=2.1.3.0\n");
		ServerVersionInfo.reset();
		assertFalse(ServerVersionInfo.getInstance().isServerCapableOf("jmo"));
		assertEquals(11, ServerVersionInfo.getInstance().getMoProtocolVersion());
	}

	@Test
	public void aServerWithoutTheVersionQueryIsUnknown() {
		// With no version answer, refresh throws TmException, the version stays Unknown and no
		// capability is reported, whatever the letter case.
		server.setVersionInfo(null);
		try {
			ServerVersionInfo.getInstance().refreshVersionInfo();
			fail();
		} catch (TmException e) {
			assertEquals("Unknown", ServerVersionInfo.getInstance().getServerVersion());
		}
		assertFalse(ServerVersionInfo.getInstance().isServerCapableOf("JMO"));
	}
}
