/*
 * Stand-in for the app's server (a small working replacement, run on this machine with the JDK's
 * HTTP server). It answers at the addresses of the app's res/raw/config:
 *  - SERVICE_BASE_URL/AttendacneService, SOAP 1.2: login checks passPort and the MD5 password
 *    against users.json beside this file; insertRecords keeps sign-in/sign-out records per user
 *    and day (in memory) and answers 1 done, 2 already signed in, 3 already signed out, 4 sign-out
 *    with no sign-in that day, 0 with a message on bad input;
 *  - SERVER_URL/mobileLogin.htm: the appInfo of server.properties beside this file, and
 *    SERVER_URL/download/... serving the version file that it names (update.apk beside this file).
 * Run from the project root: see README.md.
 */
package com.peldavan.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

public class AttendanceServer {
	static final String DIR = "stubs/com/peldavan/server/";
	private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

	private final HttpServer http;
	private final Properties settings;
	private final Map<String, JSONObject> usersByPassPort = new HashMap<String, JSONObject>();
	private final Map<String, JSONObject> usersById = new HashMap<String, JSONObject>();
	/** userId|yyyy-MM-dd -> {sign-in, sign-out} */
	private final Map<String, String[]> records = new HashMap<String, String[]>();

	/**
	 * Loads server.properties beside this file and takes the addresses from the app's config for
	 * the given dev model (the manifest's DEV_MODEL, e.g. DEBUG).
	 */
	public static Properties defaults(String devModel) throws IOException {
		Properties settings = load(new File(DIR + "server.properties"));
		Properties config = load(new File("src/main/res/raw/config"));
		settings.setProperty("service.url", config.getProperty("SERVICE_BASE_URL_" + devModel));
		settings.setProperty("server.url", config.getProperty("SERVER_URL_" + devModel));
		return settings;
	}

	/** Starts serving at settings' service.url and server.url (one host and port). */
	public AttendanceServer(Properties settings) throws IOException {
		this.settings = settings;
		for (Object o : JSON.parseArray(new String(Files.readAllBytes(new File(settings.getProperty("users")).toPath()),
				StandardCharsets.UTF_8))) {
			JSONObject user = (JSONObject) o;
			usersByPassPort.put(user.getString("passPort"), user);
			usersById.put(user.getString("userId"), user);
		}
		URL service = new URL(settings.getProperty("service.url") + "/AttendacneService");
		String base = new URL(settings.getProperty("server.url")).getPath().replaceAll("/+$", "") + "/";
		http = HttpServer.create(new InetSocketAddress(service.getHost(), service.getPort()), 0);
		http.createContext(service.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				soap(ex);
			}
		});
		http.createContext(base + "mobileLogin.htm", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				send(ex, 200, "application/json;charset=utf-8", appInfo().getBytes(StandardCharsets.UTF_8));
			}
		});
		http.createContext(base + "download/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				File file = new File(AttendanceServer.this.settings.getProperty("version_file"));
				send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
			}
		});
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	String appInfo() {
		JSONObject info = new JSONObject();
		info.put("version_code", Integer.parseInt(settings.getProperty("version_code")));
		info.put("version_name", settings.getProperty("version_name"));
		info.put("version_content", settings.getProperty("version_content"));
		info.put("version_url", settings.getProperty("server.url").replaceAll("/+$", "") + "/download/"
				+ new File(settings.getProperty("version_file")).getName());
		JSONObject reply = new JSONObject();
		reply.put("appInfo", info);
		return reply.toJSONString();
	}

	private void soap(HttpExchange ex) throws IOException {
		String method = null;
		String reply;
		int status = 200;
		try {
			Element call = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Node body = factory.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS(SOAP12, "Body").item(0);
			for (Node n = body.getFirstChild(); n != null && call == null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					call = (Element) n;
				}
			}
			method = call.getLocalName();
			String arg0 = call.getElementsByTagName("arg0").getLength() > 0
					? call.getElementsByTagName("arg0").item(0).getTextContent() : "";
			String result = "login".equals(method) ? login(arg0)
					: "insertRecords".equals(method) ? insertRecords(arg0) : null;
			if (result == null) {
				throw new IllegalArgumentException("no such operation: " + method);
			}
			System.out.println("AttendanceServer " + method + " " + arg0 + " -> " + result);
			reply = "<ns2:" + method + "Response xmlns:ns2=\"" + call.getNamespaceURI() + "\"><return>"
					+ escape(result) + "</return></ns2:" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			reply = "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason>"
					+ "<soap:Text xml:lang=\"en\">" + escape(String.valueOf(e)) + "</soap:Text></soap:Reason></soap:Fault>";
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP12
				+ "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>";
		send(ex, status, "application/soap+xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private String login(String arg0) {
		JSONObject in = parse(arg0);
		String passPort = in == null ? null : in.getString("passPort");
		String password = in == null ? null : in.getString("password");
		if (isEmpty(passPort) || isEmpty(password)) {
			return hint(0, "账号和密码不能为空");
		}
		JSONObject user = usersByPassPort.get(passPort);
		if (user == null) {
			return hint(0, "用户不存在");
		}
		if (!password.equalsIgnoreCase(user.getString("password"))) {
			return hint(2, "密码错误");
		}
		JSONObject result = new JSONObject();
		for (String key : new String[] {"userId", "userName", "orgId", "passPort", "password", "custNumber", "custName"}) {
			result.put(key, user.getString(key));
		}
		JSONObject proSchedule = new JSONObject();
		proSchedule.put("workRangeType", user.getString("workRangeType"));
		result.put("proSchedule", proSchedule);
		result.put("workRange", user.getJSONObject("workRange"));
		JSONObject reply = JSON.parseObject(hint(1, "登录成功"));
		reply.put("result", result);
		return reply.toJSONString();
	}

	private synchronized String insertRecords(String arg0) {
		JSONObject in = parse(arg0);
		String userId = in == null ? null : in.getString("userId");
		if (userId == null || !usersById.containsKey(userId)) {
			return code(0, "用户不存在");
		}
		String onOff = in.getString("workOnOrOff");
		String gps = in.getString("0".equals(onOff) ? "workonGps" : "workoffGps");
		if (!"0".equals(onOff) && !"1".equals(onOff)) {
			return code(0, "考勤类型错误");
		}
		if (isEmpty(gps)) {
			return code(0, "没有位置信息");
		}
		Date now = new Date();
		String key = userId + "|" + new SimpleDateFormat("yyyy-MM-dd").format(now);
		String[] day = records.get(key);
		String entry = new SimpleDateFormat("HH:mm:ss").format(now) + " " + gps;
		if ("0".equals(onOff)) {
			if (day != null) {
				return code(2, "今天已经签到");
			}
			records.put(key, new String[] {entry, null});
			return code(1, "签到成功");
		}
		if (day == null) {
			return code(4, "今天还没有签到，不能签退");
		}
		if (day[1] != null) {
			return code(3, "今天已经签退");
		}
		day[1] = entry;
		return code(1, "签退成功");
	}

	private static JSONObject parse(String json) {
		try {
			return JSON.parseObject(json);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static String code(int code, String message) {
		JSONObject o = new JSONObject();
		o.put("code", code);
		o.put("message", message);
		return o.toJSONString();
	}

	private static String hint(int code, String message) {
		JSONObject o = new JSONObject();
		o.put("returnHint", JSON.parseObject(code(code, message)));
		return o.toJSONString();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Properties load(File file) throws IOException {
		Properties p = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		return p;
	}

	/** Starts the server with the settings of defaults(args[0], or DEBUG) and keeps it running. */
	public static void main(String[] args) throws IOException {
		Properties settings = defaults(args.length > 0 ? args[0] : "DEBUG");
		new AttendanceServer(settings);
		System.out.println("AttendanceServer: " + settings.getProperty("service.url") + "/AttendacneService and "
				+ settings.getProperty("server.url") + "mobileLogin.htm");
	}
}
