/*
 * Drives the end-to-end trace service through one full trace against a LocalServer on port 5003.
 * It starts the trace, records one HTTP step, stops the trace to get the BTX document and uploads
 * it. It also checks the state errors and that an upload with the server down raises
 * E2ETraceUploadException.
 */
package com.sybase.mobile.util.e2etrace.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.messaging.LocalServer;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mobile.Application;
import com.sybase.mobile.util.e2etrace.E2ETraceLevel;
import com.sybase.mobile.util.e2etrace.E2ETraceService;
import com.sybase.mobile.util.e2etrace.E2ETraceUploadException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class E2ETraceServiceImplTest {
	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = LocalServer.start("localhost", 5003);
		MessagingClientLib.getInstance().setConnectionProperties("localhost", 5003, "0", "anna", null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void recordsStepsAndUploadsTheTransaction() throws Exception {
		E2ETraceService service = Application.getE2ETraceService();
		E2ETraceServiceImpl impl = E2ETraceServiceImpl.getInstance();
		service.setTraceLevel(E2ETraceLevel.MEDIUM);
		service.startTrace();
		assertTrue(service.isTraceEnabled());
		// A second start while tracing throws IllegalStateException but leaves the running trace
		// enabled.
		try {
			service.startTrace();
			fail();
		} catch (IllegalStateException e) {
			assertTrue(service.isTraceEnabled());
		}

		E2ETraceMessage message = impl.createNewTraceMessage();
		message.setRequest("POST /sync");
		// The passport goes in as a request header and shows up in the BTX Headers element as
		// "name: value" followed by CRLF.
		message.addRequestHeader(E2ETraceServiceImpl.PASSPORT_HEADER_KEY, message.getPassport());
		message.setResponse("done");
		message.setResponseCode(201);
		message.setSentBytes(10);
		message.setRecBytes(4);
		message.setFirstByteSent(1000);
		message.setLastByteRcvd(1250);
		impl.addMessage(message);

		String btx = new String(service.stopTrace(), "UTF-8");
		assertFalse(service.isTraceEnabled());
		// 2697 is the passport trace level MEDIUM maps to, as E2ETraceLevelTest also asserts.
		assertTrue(btx.contains("traceFlag=\"2697\""));
		// The first message added becomes step number 1, tagged with its transaction id.
		assertTrue(btx.contains("<Step no=\"1\" transactionId=\"" + message.getTransactionId() + "\">"));
		assertTrue(btx.contains("<Headers>SAP-PASSPORT: " + message.getPassport() + "\r\n</Headers><Content>POST /sync</Content>"));
		assertTrue(btx.contains("<Response code=\"201\" receivedBytes=\"4\"><Headers></Headers><Content>done</Content>"));
		// The passport embeds the transaction id as uppercase hex of each character code.
		assertTrue(message.getPassport().contains(asHex(message.getTransactionId())));

		// The server's "BTXUpload" handler must receive exactly the bytes that stopTrace returned.
		assertTrue(service.uploadTrace(btx.getBytes("UTF-8")));
		LocalServer.Received upload = server.getReceived().get(0);
		assertEquals("BTXUpload", upload.m_sHandlerId);
		assertEquals(btx, new String(upload.m_abData, "UTF-8"));

		try {
			service.stopTrace();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("E2E trracing has not been started.", e.getMessage());
		}
		// With the server stopped the upload cannot connect, and the exception message says it is
		// not reachable.
		server.stop();
		try {
			service.uploadTrace(btx.getBytes("UTF-8"));
			fail();
		} catch (E2ETraceUploadException e) {
			assertTrue(e.getMessage().contains("not reachable"));
		}
	}

	/**
	 * Writes each char's code in at least two uppercase hex digits, e.g. "A1" becomes "4131".
	 */
	private static String asHex(String ascii) {
		StringBuilder sb = new StringBuilder();
		for (char c : ascii.toCharArray()) {
			sb.append(String.format("%02X", (int) c));
		}
		return sb.toString();
	}
}
