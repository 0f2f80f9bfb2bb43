/*
 * Tests signing in and out on the attendance screen against AttendanceServer. It covers the home
 * icon that opens the screen, the tap guard, the one-hour rule between sign-in and sign-out, a
 * locale with a comma decimal separator, replacing location requests and the no-network case.
 * Setup gives the device Wi-Fi, a stored logged-in user and a current GPS position before the
 * screen is built.
 */
package com.peldavan.business.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peldavan.MainActivity;
import com.peldavan.R;
import com.peldavan.ServerTest;
import com.peldavan.common.utils.DateUtils;
import com.peldavan.common.utils.GPSUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CheckRecordActivityTest extends ServerTest {
	private CheckRecordActivity check;

	@Before
	public void loggedInWithFix() {
		network(true, ConnectivityManager.TYPE_WIFI, 0);
		// what LoginActivity stores for user 1001
		prefs().edit().putString("username", "13800000000").putString("custNumber", "S001")
				.putString("userId", "1001").putString("workRangeType", "1").commit();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The location is stamped now and set as the enabled GPS provider's last known location,
		// so the screen has a position to submit.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.27412);
		fix.setLongitude(120.15536);
		fix.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		check = Robolectric.buildActivity(CheckRecordActivity.class).setup().get();
	}

	private void tap(int id) {
		check.findViewById(id).performClick();
	}

	@Test
	public void homeIconOpensAttendanceOncePerTapWindow() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The first cell of the home grid is the attendance icon.
		View icon = ((GridView) main.findViewById(R.id.gvIcon)).getChildAt(0);
		icon.performClick();
		// Two quick taps start the screen only once: the second started intent is null.
		icon.performClick();
		assertEquals(CheckRecordActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
		// Real time longer than the tap window passes before the third tap starts it again.
		Thread.sleep(2100);
		icon.performClick();
		assertEquals(CheckRecordActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signInThenSignOutAfterAnHour() throws Exception {
		assertEquals(DateUtils.getChineseDate(), ((TextView) check.findViewById(R.id.personal_status)).getText().toString());
		// While the submission runs, state_value shows the submitting text; after the success
		// toast the sign-in button is disabled and the state hidden.
		tap(R.id.personal_signin);
		TextView state = (TextView) check.findViewById(R.id.state_value);
		assertEquals(View.VISIBLE, state.getVisibility());
		assertEquals(check.getString(R.string.submit_attendance), state.getText().toString());
		awaitToast("签到成功");
		assertFalse(check.findViewById(R.id.personal_signin).isEnabled());
		assertEquals(View.INVISIBLE, state.getVisibility());

		// one fix per tap: the location client's later fixes submit nothing more
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Both looper time and real time pass, so late location reports and worker threads both
		// get to run.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

		// a tap within 5 s of the last is ignored; after that, sign-out within the hour is refused
		tap(R.id.personal_signoff);
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		// check_Time holds the last tap's time in milliseconds; moving it back 6000 places that
		// tap beyond the 5 s guard, so the next tap is handled.
		check.check_Time -= 6000;
		tap(R.id.personal_signoff);
		assertEquals("上班一小时内不允许下班", ShadowToast.getTextOfLatestToast());

		// The stored sign-in time is under a minute old; moving it back 3600 s makes the hour
		// pass.
		long signIn = prefs().getLong("signin_time", 0);
		assertTrue(System.currentTimeMillis() - signIn < 60000);
		prefs().edit().putLong("signin_time", signIn - 3600 * 1000).commit();
		check.check_Time -= 6000;
		tap(R.id.personal_signoff);
		awaitToast("签退成功");
		assertFalse(check.findViewById(R.id.personal_signoff).isEnabled());
	}

	@Test
	public void signInWhereTheDecimalSeparatorIsAComma() throws Exception {
		Locale locale = Locale.getDefault();
		// Locale.GERMANY formats decimals with a comma; the old default is restored in finally so
		// later tests keep it.
		Locale.setDefault(Locale.GERMANY);
		try {
			tap(R.id.personal_signin);
			awaitToast("签到成功");
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aNewLocationRequestStopsTheOneBefore() {
		final int[] fixes = {0};
		BDLocationListener count = new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				fixes[0]++;
			}

			public void onReceivePoi(BDLocation location) {
			}
		};
		// The second request with the same listener replaces the first and stopLocation ends it,
		// so no location arrives in 2 s of looper time.
		GPSUtil.getInstances().getLocation(check, count);
		GPSUtil.getInstances().getLocation(check, count);
		GPSUtil.getInstances().stopLocation();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, fixes[0]);
	}

	@Test
	public void signOutWithoutSignInShowsServerMessage() throws Exception {
		tap(R.id.personal_signoff);
		// The refusal text comes from the server's reply, so awaitToast waits for it.
		awaitToast("今天还没有签到，不能签退");
	}

	@Test
	public void noNetworkShowsToast() {
		network(false, 0, 0);
		// With no network the check happens at once, so the toast is read without waiting.
		tap(R.id.personal_signin);
		assertEquals("请确保在有网络的情况下执行此类操作~", ShadowToast.getTextOfLatestToast());
	}
}
