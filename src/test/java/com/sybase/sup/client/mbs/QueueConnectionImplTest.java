/*
 * Tests a queue connection for package "pkg1" against the local messaging server that
 * TestApplication runs. setUp registers and starts the application connection, then reads the
 * device id that every server message in the tests is addressed to; tearDown closes the
 * application. One test checks three things: incoming messages reach the listener only for the
 * connection's own package, outgoing messages arrive at the server with application headers added,
 * and a null listener stops delivery. The other checks that a server "GetDeviceLogs" invoke
 * uploads the configured SQL trace file and the messaging log.
 */
package com.sybase.sup.client.mbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sybase.afx.json.JsonMessage;
import com.sybase.afx.json.JsonObject;
import com.sybase.afx.json.JsonReader;
import com.sybase.messaging.LocalServer;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mobile.TestApplication;
import com.sybase.persistence.ConnectionProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QueueConnectionImplTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private TestApplication t;
	private String device;

	@Before
	public void setUp() throws Exception {
		t = new TestApplication().initialized();
		t.app.registerApplication(5);
		t.app.startConnection(5);
		// The device id is read only after the connection has started, and every sendMessage and
		// invoke below targets it.
		device = MessagingClientLib.getInstance().getDeviceID();
	}

	@After
	public void tearDown() throws Exception {
		t.close();
	}

	private static String text(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}

	@Test
	public void relaysTheServersMessagesAndSendsMessages() {
		QueueConnectionImpl connection = new QueueConnectionImpl(new ConnectionProfile(), "pkg1");
		final List<JsonMessage> received = new ArrayList<JsonMessage>();
		connection.setListener(new MessageListener() {
			public void onMessage(JsonMessage message) {
				received.add(message);
			}
		});
		// The connection restarts after the listener is set, and the test expects this to deliver
		// a message with SUPObjCmd "reregister" ahead of the server's "import" message.
		t.app.stopConnection(5);
		t.app.startConnection(5);
		t.server.sendMessage(device, "{\"pkg\":\"pkg1\",\"SUPObjCmd\":\"import\"}", "{\"a\":1}".getBytes(StandardCharsets.UTF_8));
		// This message is addressed to pkg2, so it is not delivered: received holds only the
		// reregister message and pkg1's import.
		t.server.sendMessage(device, "{\"pkg\":\"pkg2\"}", "{}".getBytes(StandardCharsets.UTF_8));
		assertEquals(2, received.size());
		assertEquals("reregister", received.get(0).getHeaders().getString("SUPObjCmd"));
		assertEquals("import", received.get(1).getHeaders().getString("SUPObjCmd"));
		// The JSON number 1 is parsed as a long, which is why it is compared with 1L.
		assertEquals(1L, ((JsonObject) received.get(1).getContent()).get("a"));

		JsonMessage message = new JsonMessage();
		message.setHeaders(new JsonObject());
		JsonObject content = new JsonObject();
		content.put("b", 2);
		message.setContent(content);
		connection.send(message);
		// The same message object is sent again with empty content, and the server records "{}".
		// Each send therefore takes the content as it stands at the time of the call.
		message.setContent(new JsonObject());
		connection.send(message);
		List<LocalServer.Received> sent = t.server.getReceived();
		assertEquals(2, sent.size());
		JsonObject headers = (JsonObject) JsonReader.parse(sent.get(0).m_sHeaders);
		// The message headers were an empty JsonObject, so the appId "app1" and the "app" key are
		// added by send.
		assertEquals("app1", headers.getString("appId"));
		assertTrue(headers.containsKey("app"));
		assertEquals("{\"b\":2}", text(sent.get(0).m_abData));
		assertEquals("{}", text(sent.get(1).m_abData));

		// Once the listener is null, a later pkg1 message is not delivered and received stays at
		// 2.
		connection.setListener(null);
		t.server.sendMessage(device, "{\"pkg\":\"pkg1\"}", "{}".getBytes(StandardCharsets.UTF_8));
		assertEquals(2, received.size());
	}

	@Test
	public void sendsTheDeviceLogsWhenAsked() throws Exception {
		File trace = folder.newFile("trace.txt");
		Files.write(trace.toPath(), "select 1".getBytes(StandardCharsets.UTF_8));
		ConnectionProfile profile = new ConnectionProfile();
		// These two properties become the fileName and packageName headers of the sqlTrace upload
		// checked below.
		profile.setProperty("traceFile", trace.getPath());
		profile.setProperty("packageName", "pkg1");
		new QueueConnectionImpl(profile, "pkg1").setListener(new MessageListener() {
			public void onMessage(JsonMessage message) {
			}
		});
		// The test expects two uploads on handler "ClientLogs": first the sqlTrace with the file's
		// text, then the mocaLog, whose body includes the line logged for this request.
		t.server.invoke(device, "GetDeviceLogs", "Invoke");
		List<String> logs = new ArrayList<String>();
		for (LocalServer.Received log : t.server.getReceived()) {
			JsonObject headers = (JsonObject) JsonReader.parse(log.m_sHeaders);
			// getString yields null for an absent header, so the mocaLog entry, which has no
			// packageName, reads "null" in the joined string.
			logs.add(log.m_sHandlerId + " " + headers.getString("logType") + " " + headers.getString("fileName") + " "
					+ headers.getString("packageName") + " " + text(log.m_abData));
		}
		assertEquals(2, logs.size());
		assertEquals("ClientLogs sqlTrace trace.txt pkg1 select 1", logs.get(0));
		assertTrue(logs.get(1).startsWith("ClientLogs mocaLog mocalog.txt null "));
		assertTrue(logs.get(1).contains("GetDeviceLogs: request from server received"));
	}
}
