package com.peldavan.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peldavan.ServerTest;
import com.peldavan.server.AttendanceServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ksoap2.serialization.SoapObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** The SOAP calls as the app makes them (plain JVM), against the server on this machine. */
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

	private static JSONObject call(String method, Map<String, String> arg0) throws Exception {
		SoapObject rpc = new SoapObject("http://service.business.wspservices.wsp.peldavan.com/", method);
		rpc.addProperty("arg0", FastJsonUtils.createJsonString(arg0));
		SoapObject reply = (SoapObject) WebServiceUtils.getServiceInfo(endPoint, "", rpc).bodyIn;
		return JSON.parseObject(reply.getProperty("return").toString());
	}

	private static int record(String userId, String onOff) throws Exception {
		Map<String, String> arg0 = new HashMap<String, String>();
		arg0.put("custNumber", "S001");
		arg0.put("userId", userId);
		arg0.put("workRangeType", "1");
		arg0.put("0".equals(onOff) ? "workonGps" : "workoffGps", "30.27,120.16");
		arg0.put("workOnOrOff", onOff);
		return call("insertRecords", arg0).getIntValue("code");
	}

	@Test
	public void recordCodesPerUserAndDay() throws Exception {
		assertEquals(0, record("9999", "0"));
		assertEquals(4, record("1001", "1"));
		assertEquals(1, record("1001", "0"));
		assertEquals(2, record("1001", "0"));
		assertEquals(1, record("1001", "1"));
		assertEquals(3, record("1001", "1"));
		assertEquals(1, record("1002", "0"));
		assertEquals(0, record("1002", "2"));
	}

	@Test
	public void testProgramLogsInAtThisMachine() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		System.setProperty("attendance.endpoint", endPoint);
		try {
			com.peldavan.common.utils.Test.main(new String[0]);
		} finally {
			System.setOut(out);
			System.clearProperty("attendance.endpoint");
		}
		String served = log.toString();
		assertTrue(served, served.contains("AttendanceServer login") && served.contains(MD5Util.MD5("YOUR_PASSWORD")));
	}
}
