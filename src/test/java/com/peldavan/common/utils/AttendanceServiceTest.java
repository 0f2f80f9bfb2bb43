/*
 * Runs the command-line login program's main against an AttendanceServer started in this JVM. The
 * endpoint is passed through a system property and System.out is captured, then the test checks
 * that the server logged a login carrying the MD5 of the program's placeholder password.
 */
package com.peldavan.common.utils;

import static org.junit.Assert.assertTrue;

import com.peldavan.ServerTest;
import com.peldavan.server.AttendanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

/** The off-device login program (plain JVM) against the server on this machine. */
public class AttendanceServiceTest {
	private static String endPoint;
	private AttendanceServer server;

	@Before
	public void start() throws Exception {
		Properties settings = ServerTest.settings();
		endPoint = settings.getProperty("service.url") + "/AttendacneService";
		server = new AttendanceServer(settings);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void testProgramLogsInAtThisMachine() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Output is redirected before main runs, so lines the in-process server prints also land
		// in the buffer.
		System.setOut(new PrintStream(log, true));
		System.setProperty("attendance.endpoint", endPoint);
		try {
			com.peldavan.common.utils.Test.main(new String[0]);
		} finally {
			// Restored in finally so later tests print normally and see no stale endpoint, even if
			// main throws.
			System.setOut(out);
			System.clearProperty("attendance.endpoint");
		}
		String served = log.toString();
		assertTrue(served, served.contains("AttendanceServer login") && served.contains(MD5Util.MD5("YOUR_PASSWORD")));
	}
}
