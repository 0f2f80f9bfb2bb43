/*
 * Base class for Robolectric tests that need the app talking to a live AttendanceServer. Before
 * each test it builds the server's settings on a per-run port. It writes those addresses into the
 * application's private config and into Constants, then starts the server, and after each test it
 * stops it. Static helpers set the network state, read the app's preferences, wait on the main
 * looper for toasts or other conditions, and collect the texts a screen shows.
 */
package com.peldavan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldavan.app.Constants;
import com.peldavan.app.MicroApplication;
import com.peldavan.server.AttendanceServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/** Runs the stand-in server around each test, the app pointed at it, and waits for the app's threads. */
public abstract class ServerTest {
	/** Chosen once a run (the app reads its addresses once), free so that runs side by side don't clash. */
	private static int port;
	protected AttendanceServer server;
	/** The running server's settings; appInfo is read from them on each request. */
	protected Properties settings;

	@Before
	public void startServer() throws Exception {
		settings = settings();
		// config is private in MicroApplication, so it is reached by reflection; the debug URLs
		// are overwritten so that the app calls this server.
		Field field = MicroApplication.class.getDeclaredField("config");
		field.setAccessible(true);
		Properties config = (Properties) field.get(RuntimeEnvironment.getApplication());
		config.setProperty("SERVER_URL_DEBUG", settings.getProperty("server.url"));
		config.setProperty("SERVICE_BASE_URL_DEBUG", settings.getProperty("service.url"));
		// Constants.SERVICE_BASE_URL is a separate static, so it is set as well as the config.
		Constants.SERVICE_BASE_URL = settings.getProperty("service.url");
		server = new AttendanceServer(settings);
	}

	/** The server's settings, at the config's addresses but on this run's port. */
	public static Properties settings() throws IOException {
		if (port == 0) {
			// Port 0 lets the system pick a free port; the socket is closed at once so the server
			// can bind the same number.
			ServerSocket free = new ServerSocket(0);
			port = free.getLocalPort();
			free.close();
		}
		Properties settings = AttendanceServer.defaults("DEBUG");
		for (String key : new String[] {"service.url", "server.url"}) {
			URL url = new URL(settings.getProperty(key));
			// Protocol, host, and path with query are kept and only the port changes: a URL on
			// port 8080 with path /svc becomes the same URL on the chosen port.
			settings.setProperty(key, new URL(url.getProtocol(), url.getHost(), port, url.getFile()).toString());
		}
		return settings;
	}

	@After
	public void stopServer() {
		// server is null when startServer failed before the server was built.
		if (server != null) {
			server.stop();
		}
	}

	/** Sets the device's active network; connected false leaves it without one. */
	public static void network(boolean connected, int type, int subtype) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The final true is the available flag; null removes the active network entirely.
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED) : null);
	}

	public static void awaitToast(final String text) throws InterruptedException {
		// No toast yet gives null, which never equals the text, so the wait simply goes on.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static SharedPreferences prefs() {
		// Mode 0 is private mode; the name must match the file the app writes.
		return RuntimeEnvironment.getApplication().getSharedPreferences("CONFIG_PREFS", 0);
	}

	/** Runs the main looper until done holds (the app's worker threads post back to it). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of idling plus a 20 ms sleep, so about 10 s of waiting before giving
		// up.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One more idle and check after the loop, so work posted during the last sleep still
		// counts.
		shadowOf(Looper.getMainLooper()).idle();
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	/** The texts of the shown views under root, with an empty field's hint. */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<String>();
		if (root.isShown() && root instanceof TextView) {
			TextView t = (TextView) root;
			// An empty view falls back to its hint; String.valueOf turns a missing hint into the
			// text null, which the next check drops.
			String s = t.getText().length() > 0 ? t.getText().toString() : String.valueOf(t.getHint());
			if (!"null".equals(s)) {
				texts.add(s);
			}
		}
		// Children are visited even under a hidden parent, but isShown also checks ancestors, so
		// they add nothing.
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				texts.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return texts;
	}
}
