/*
 * Times one interaction around a customization bundle download and checks the report the
 * performance agent writes under the "PerformanceAgent" log tag, read back through Robolectric's
 * ShadowLog. The agent is enabled only between startInteraction and stopInteraction, so an
 * interval started outside that window is not reported. find() returns the first log line that
 * fully matches a regex, or null.
 */
package com.sybase.mobile.util.perf.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sybase.mobile.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PerformanceAgentServiceImplTest {
	@Test
	public void timesInteractionsIntervalsAndRequests() throws Exception {
		TestApplication t = new TestApplication().initialized();
		try {
			t.app.registerApplication(5);
			// A bundle with a null id and 1500 zero bytes; that size reappears as TRAFFIC_RECEIVED
			// in the request line checked below.
			t.server.putCustomizationBundle(null, new byte[1500]);
			PerformanceAgentServiceImpl service = PerformanceAgentServiceImpl.getInstance();

			// Started before any interaction, so the agent ignores it; the last assertion checks
			// it never reaches the report.
			service.startInterval("early", PerformanceAgentServiceImpl.PersistenceRead);
			service.startInteraction("download");
			assertTrue(service.isEnabled());
			service.startInterval("read", PerformanceAgentServiceImpl.PersistenceRead);
			service.stopInterval("read");
			t.app.beginDownloadCustomizationBundle(new ByteArrayOutputStream());
			// "bundle null 0" is the callback event for bundle id null with error code 0, so the
			// download has finished before the interaction stops.
			t.await("bundle null 0");
			service.stopInteraction();
			assertFalse(service.isEnabled());

			List<String> report = new ArrayList<String>();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PerformanceAgent")) {
				report.add(item.msg);
			}
			assertNotNull(find(report, "step download \\d+ ms memory -?\\d+ bytes"));
			assertNotNull(find(report, "  EndToEnd EndToEnd \\d+ ms"));
			assertNotNull(find(report, "  read PersistenceRead \\d+ ms"));
			Matcher request = Pattern.compile("  Moca Callback 0 HttpRequest \\d+ ms TRAFFIC_SENT=(\\d+) TRAFFIC_RECEIVED=1500 TRAFFIC_TOTAL=(\\d+)")
					.matcher(find(report, "  Moca Callback 0 .*"));
			assertTrue(request.matches());
			// The total must equal the bytes sent plus the 1500 received, e.g. 300 sent gives
			// 1800.
			assertEquals(Long.parseLong(request.group(1)) + 1500, Long.parseLong(request.group(2)));
			assertNull(find(report, ".*early.*"));
		} finally {
			t.close();
		}
	}

	private static String find(List<String> lines, String regex) {
		for (String line : lines) {
			if (line.matches(regex)) {
				return line;
			}
		}
		return null;
	}
}
