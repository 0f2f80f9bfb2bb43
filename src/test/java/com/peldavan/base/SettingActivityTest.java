/*
 * Tests the settings screen: the notification switches kept in preferences, the personal-info and
 * about screens reached from it with their way back, and logging out to the login screen. Each
 * test starts from a fresh SettingActivity. open() taps a row, checks the started intent and that
 * the source finishes, then builds the started screen from that intent.
 */
package com.peldavan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.MainActivity;
import com.peldavan.R;
import com.peldavan.ServerTest;
import com.peldavan.app.AppUser;
import com.peldavan.app.Configure;
import com.peldavan.app.Constants;
import com.peldavan.business.login.LoginActivity;

import net.tsz.afinal.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity setting;

	@Before
	public void open() {
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static int icon(Activity a, int id) {
		// Reads the drawable resource id the image was created from, so the on and off icons can
		// be told apart.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the screen that a tap on id starts, from an activity that finishes itself. */
	private static Activity open(Activity from, int id, Class<? extends Activity> expected) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		assertTrue(from.isFinishing());
		// The new screen is built from the very intent that was started, so its extras reach it.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Back key, then (on a new screen) the back button, each reopen SettingActivity. */
	private static void assertBackReturns(Activity screen, Activity again) {
		// The back key comes first; the screen is then finishing, so a second instance is needed
		// to check the back button.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		again.findViewById(R.id.actionbar_back).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void soundAndVibrateSwitchesPersistAndIconsFollow() {
		// The switches' file; the getBoolean defaults below are the opposite of the expected
		// value, so an unwritten key fails the check.
		SharedPreferences notice = setting.getSharedPreferences("notification_setting", 0);
		assertEquals(R.drawable.more_on, icon(setting, R.id.notice_sound_on));
		setting.findViewById(R.id.notice_sound_on).performClick();
		setting.findViewById(R.id.notice_vibrate_on).performClick();
		assertFalse(notice.getBoolean("notification_sound", true));
		assertFalse(notice.getBoolean("notification_vibrate", true));
		assertEquals(R.drawable.more_off, icon(setting, R.id.notice_sound_on));

		// A new screen reads the stored off state back into both icons.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.more_off, icon(again, R.id.notice_sound_on));
		assertEquals(R.drawable.more_off, icon(again, R.id.notice_vibrate_on));
		// Tapping again turns vibrate back on, both in the file and in the icon.
		again.findViewById(R.id.notice_vibrate_on).performClick();
		assertTrue(notice.getBoolean("notification_vibrate", false));
		assertEquals(R.drawable.more_on, icon(again, R.id.notice_vibrate_on));
	}

	@Test
	public void personalInfoShowsStoredUserAndGoesBack() {
		AppUser user = new AppUser();
		user.setUserId("1001");
		user.setUserName("张三");
		user.setCustName("一号门店");
		// The user is saved to the app's FinalDb database and Constants.user_id is set to the same
		// id, so the personal screen finds that record.
		FinalDb.create(setting, "wsp_xd_mobile.db").save(user);
		Constants.user_id = "1001";
		Activity info = open(setting, R.id.setting_personal_info, PersonalInfoActivity.class);
		assertEquals("张三", text(info, R.id.personal_name));
		assertEquals("一号门店", text(info, R.id.personal_store_name));
		assertEquals("个人信息", text(info, R.id.title));
		// A second PersonalInfoActivity serves the back-button half of the check.
		assertBackReturns(info, Robolectric.buildActivity(PersonalInfoActivity.class).setup().get());
	}

	@Test
	public void aboutShowsVersionAndGoesBack() {
		Activity about = open(setting, R.id.setting_aboutus, AboutUsActivity.class);
		assertEquals("版本：1.0", text(about, R.id.app_version));
		assertBackReturns(about, Robolectric.buildActivity(AboutUsActivity.class).setup().get());
	}

	@Test
	public void exitLogsOutToLogin() {
		// Seeds the preferences as a logged-in session leaves them.
		ServerTest.prefs().edit().putString("prefs.config_lastlogindate", "2020-01-01")
				.putString("username", "13800000000").putString("password", "123456").commit();
		// An open home screen, to check that logout finishes it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Kept to show that logout replaces the Configure instance: initConfigure returns a
		// different object afterwards.
		Configure configure = Configure.initConfigure();
		Activity login = open(setting, R.id.setting_exitApp, LoginActivity.class);
		assertEquals("退出当前账号重新登录", ShadowToast.getTextOfLatestToast());
		// Logout removes the last login date and sets the logout flag to 1, but keeps the user
		// name, which the login screen shows in its account field.
		assertFalse(ServerTest.prefs().contains("prefs.config_lastlogindate"));
		assertEquals(1, ServerTest.prefs().getInt("prefs.config_logout_flag", 0));
		assertNotSame(configure, Configure.initConfigure());
		assertTrue(main.isFinishing());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_box).getVisibility());
		assertEquals("13800000000", text(login, R.id.login_account_edit));
	}
}
