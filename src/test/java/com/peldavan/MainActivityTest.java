/*
 * Drives the home screen's menu popup, exit dialog and back key under Robolectric, checking which
 * screens start and which finish. Each test gets a freshly set-up MainActivity. menu() opens the
 * popup with a menu key event, and assertStarted takes the next started intent.
 */
package com.peldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldavan.base.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	@Before
	public void open() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private PopupWindow menu() {
		// Only a key-down event is sent; the popup is then found as the latest one the application
		// shadow recorded.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	private void assertStarted(Class<?> c) {
		// getNextStartedActivity removes the intent it returns, so two calls check two separate
		// starts.
		assertEquals(c.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuSettingAndTopSettingOpenSettings() {
		PopupWindow popup = menu();
		// The popup's own view is searched, since its items are not in the activity's layout.
		popup.getContentView().findViewById(R.id.main_popmenu_setting).performClick();
		assertFalse(popup.isShowing());
		assertStarted(SettingActivity.class);
		main.findViewById(R.id.main_top_setting).performClick();
		assertStarted(SettingActivity.class);
	}

	@Test
	public void menuExitAsksThenClearsPrefsAndExits() {
		ServerTest.prefs().edit().putString("username", "13800000000").commit();
		// A second open screen, to show that exit finishes other screens too and not only this
		// one.
		SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
		menu().getContentView().findViewById(R.id.main_popmenu_cancel).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定退出吗？", ((TextView) ask.findViewById(R.id.dialog_content_message)).getText().toString());
		// The no button comes first: the dialog closes and the screen stays open.
		ask.findViewById(R.id.dialog_no_button).performClick();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());

		menu().getContentView().findViewById(R.id.main_popmenu_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_button).performClick();
		// Yes empties the preferences file completely, not just the stored user name.
		assertTrue(ServerTest.prefs().getAll().isEmpty());
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void backExits() {
		// setup().destroy() runs the whole lifecycle through onDestroy before the back key is
		// pressed.
		MainActivity gone = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
		SettingActivity goneToo = Robolectric.buildActivity(SettingActivity.class).setup().destroy().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertFalse(gone.isFinishing() || goneToo.isFinishing()); // destroyed screens are no longer held
	}
}
