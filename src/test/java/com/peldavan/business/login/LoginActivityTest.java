/*
 * Drives the login screen under Robolectric against the test server inherited from ServerTest.
 * That base class also supplies the network, prefs, await and awaitToast helpers and the server
 * settings. Each test starts from a freshly built LoginActivity on Wi-Fi and fills both fields and
 * clicks submit through submit(). It then judges the outcome by the next started activity, the
 * toast shown, the stored preferences and the local user table. Tests that need other start
 * conditions change the network or the preferences first and rebuild the activity, because the
 * screen acts on them while it is set up.
 */
package com.peldavan.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.peldavan.MainActivity;
import com.peldavan.R;
import com.peldavan.ServerTest;
import com.peldavan.app.AppUser;
import com.peldavan.common.utils.DateUtils;
import com.peldavan.common.utils.MD5Util;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {
	private LoginActivity login;

	@Before
	public void open() {
		// The connection state is set before the activity is built, so the screen's lifecycle
		// already runs with a connected Wi-Fi network in place.
		network(true, ConnectivityManager.TYPE_WIFI, 0);
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Both fields are always written, even with empty strings, so each call fully replaces the
	 * previous input before the click.
	 */
	private void submit(String account, String password) {
		((EditText) login.findViewById(R.id.login_account_edit)).setText(account);
		((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
		login.findViewById(R.id.login_submit_btn).performClick();
	}

	/**
	 * Peeks rather than pops, so repeated calls return the same intent; it is null while nothing
	 * has been started.
	 */
	private Intent started() {
		return shadowOf(login).peekNextStartedActivity();
	}

	@Test
	public void loginOpensHomeAndStoresUser() throws Exception {
		submit("13800000000", "123456");
		// The login answer arrives after the click returns. The test waits for both the home
		// intent and the stored userId, since either may appear first.
		await(() -> started() != null && prefs().contains("userId"));
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		// The recorded intent is used to build the home screen for real, checking that it renders
		// its labels and version text.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started()).setup().get();
		List<String> texts = visibleTexts(main.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("考勤管理") && texts.contains("版本号：1.0"));

		// Exactly one row in the local user table shows that a login stores a single user record
		// with the server's fields copied in. Latitude 0.1 is matched with zero tolerance.
		List<AppUser> users = FinalDb.create(login, "wsp_xd_mobile.db").findAllByWhere(AppUser.class, "1=1");
		assertEquals(1, users.size());
		assertEquals("张三", users.get(0).getUserName());
		assertEquals("一号门店", users.get(0).getCustName());
		assertEquals("1", users.get(0).getWorkRangeType());
		assertEquals(0.1, users.get(0).getLatitude(), 0);
		assertEquals("S001", prefs().getString("custNumber", null));
		assertEquals("1001", prefs().getString("userId", null));
		assertEquals("1", prefs().getString("workRangeType", null));
		assertEquals("13800000000", prefs().getString("username", null));
		assertEquals(MD5Util.MD5("123456"), prefs().getString("password", null)); // no plain password kept
		// The last-login date must equal today's date as DateUtils formats it.
		assertEquals(DateUtils.getDate(), prefs().getString("prefs.config_lastlogindate", null));
	}

	@Test
	public void wrongPasswordShowsServerMessageAndKeepsLoginBox() throws Exception {
		submit("13800000000", "654321");
		// A refused password ends with the server's own text as a toast, while the login box stays
		// visible.
		awaitToast("密码错误");
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_box).getVisibility());
		assertNull(started());
	}

	@Test
	public void emptyInputShowsItsMessage() throws Exception {
		// Each row holds account, password and the expected message. A missing account and a
		// missing password each have their own string, and both missing give a third.
		String[][] cases = {{"", "123456", login.getString(R.string.login_account_error_msg)},
				{"13800000000", "", login.getString(R.string.login_password_error_msg)},
				{"", "", login.getString(R.string.login_error_msg)}};
		for (String[] c : cases) {
			submit(c[0], c[1]);
			awaitToast(c[2]);
			// Toasts from one row are cleared so the next awaitToast cannot match a message left
			// over from the previous row.
			ShadowToast.reset();
		}
		assertNull(started());
	}

	@Test
	public void serverDownShowsNetworkError() throws Exception {
		// Stopping the server before submitting makes the request fail to connect, which must show
		// the connection-failure toast and start nothing.
		server.stop();
		submit("13800000000", "123456");
		awaitToast("连接不到服务器,请联系管理员~");
		assertNull(started());
	}

	@Test
	public void offlineLoginShowsNoNetworkAndClosesDialog() throws Exception {
		network(false, 0, 0);
		submit("13800000000", "123456");
		// Taken right after the click, the latest dialog is the waiting dialog that the submit
		// opened. It must be closed once the no-network toast appears.
		Dialog waiting = ShadowDialog.getLatestDialog();
		awaitToast("未找到网络连接，请检查网络");
		assertFalse(waiting.isShowing());
		ShadowToast.reset();
		// A second click shows the same toast, so the network check runs on every submit.
		login.findViewById(R.id.login_submit_btn).performClick();
		awaitToast("未找到网络连接，请检查网络");

		// Stored credentials make a rebuilt screen try to log in by itself. Offline, that attempt
		// also ends in the no-network toast.
		prefs().edit().putString("prefs.config_lastlogindate", "2020-01-01").putString("username", "13800000000")
				.putString("password", "123456").commit();
		ShadowToast.reset();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		awaitToast("未找到网络连接，请检查网络");
		assertNull(started());
	}

	@Test
	public void twoGWarningGoesOnOrStops() throws Exception {
		// A mobile connection with the EDGE subtype makes submit ask first through a warning
		// dialog.
		network(true, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
		submit("13800000000", "123456");
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		warning.findViewById(R.id.dialog_no_button).performClick();
		assertFalse(warning.isShowing());
		assertSame(warning, ShadowDialog.getLatestDialog()); // no login's progress dialog

		// A second submit accepted through the yes button goes on to the home screen.
		login.findViewById(R.id.login_submit_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_button).performClick();
		await(() -> started() != null);
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void autoLoginWithStoredAccount() throws Exception {
		// The stored password is already the MD5 hash, as a successful login leaves it.
		prefs().edit().putString("prefs.config_lastlogindate", "2020-01-01").putString("username", "13800000000")
				.putString("password", MD5Util.MD5("123456")).commit();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With stored credentials, the login box is hidden as soon as setup finishes, and the home
		// screen starts without any click.
		assertEquals(View.GONE, login.findViewById(R.id.login_box).getVisibility());
		await(() -> started() != null);
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		// The stored value is still MD5 of 123456, not MD5 of that hash, so the automatic login
		// does not hash it a second time.
		assertEquals(MD5Util.MD5("123456"), prefs().getString("password", null));
	}

	@Test
	public void versionCheckSaysLatestOrDownloadsUpdate() throws Exception {
		login.findViewById(R.id.version_update).performClick();
		awaitToast("已经是最新版本");

		// Raising the served version code to 2 makes the check offer an update titled with the
		// served version name.
		settings.setProperty("version_code", "2");
		settings.setProperty("version_name", "考勤 2.0");
		login.findViewById(R.id.version_update).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("考勤 2.0", shadowOf(update).getTitle().toString());
		// Accepting downloads the package and starts a view intent with the APK MIME type, whose
		// file must be non-empty.
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> started() != null);
		Intent install = started();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
	}
}
