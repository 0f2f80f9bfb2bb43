/*
 * Checks the first screen the app shows when started the way the launcher starts it, with
 * ServerTest having pointed the app at a running AttendanceServer.
 */
package com.peldavan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;


import com.peldavan.app.MicroApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The app's start (README): Robolectric hosts it, creating MicroApplication and launching the
 * manifest's launcher activity with the server running; prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {
	@Test
	public void launcherShowsLoginScreen() throws Exception {
		// The cast fails unless the manifest names MicroApplication as the application class.
		MicroApplication app = (MicroApplication) RuntimeEnvironment.getApplication();
		// Resolves the launcher activity from the manifest instead of naming it, so the test
		// follows a change of start screen; without a launcher entry the intent is null.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity first = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("First screen: " + first.getClass().getSimpleName() + " "
				+ visibleTexts(first.getWindow().getDecorView()));
		// visibleTexts lists texts depth first, so this order is the layout order of the shown
		// views.
		assertEquals(Arrays.asList("账号", "密码", "登录", "版本：1.0", "检查更新"),
				visibleTexts(first.getWindow().getDecorView()));
	}
}
