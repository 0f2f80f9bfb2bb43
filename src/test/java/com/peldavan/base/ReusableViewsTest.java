/*
 * Tests BasicActionBarActivity's shared title bar, network bar and load-state layouts on one host
 * screen, along with the prompt dialog, the waiting dialog and the time picker. Bar supplies a
 * layout and records each click hook by name. The first test ends by checking which hooks fired
 * and in what order.
 */
package com.peldavan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.R;
import com.peldavan.ServerTest;
import com.peldavan.common.view.DateTimePicker;
import com.peldavan.common.view.PromptDialog;
import com.peldavan.common.view.WaitingDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReusableViewsTest {
	/** A screen with the shared title bar that records its click hooks. */
	public static class Bar extends BasicActionBarActivity {
		final List<String> clicks = new ArrayList<String>();

		@Override
		protected int getContentViewId() {
			return R.layout.setting_personal;
		}

		@Override
		protected void actionBarRightButtonClick() {
			clicks.add("right");
		}

		@Override
		protected void actionBarBackButtonClick() {
			clicks.add("back");
		}

		@Override
		protected void contentLoadFiledBtnClick() {
			clicks.add("retry");
		}
	}

	private Bar bar;

	@Before
	public void open() {
		bar = Robolectric.buildActivity(Bar.class).setup().get();
	}

	private int shown(int id) {
		return bar.findViewById(id).getVisibility();
	}

	private String text(int id) {
		return ((TextView) bar.findViewById(id)).getText().toString();
	}

	@Test
	public void actionBarTitlesButtonsNetBarAndLoadStates() {
		bar.initActionBarTitle("考勤");
		assertEquals("考勤", text(R.id.title));
		// The centre title leaves the left title hidden; setting the left title then hides the
		// centre one, so only one shows at a time.
		assertEquals(View.GONE, shown(R.id.title_left));
		bar.initActionBarTitleLeft("设置");
		assertEquals("设置", text(R.id.title_left));
		assertEquals(View.GONE, shown(R.id.title));
		// true shows the right button, and its text comes from the string resource.
		bar.initActionBarRightButton(true, R.string.app_name);
		assertEquals(bar.getString(R.string.app_name), text(R.id.actionbar_right_btn));
		// Records right; back and retry are added by the later clicks.
		bar.findViewById(R.id.actionbar_right_btn).performClick();
		// While loading, the right button gives way to a progress bar in its place.
		bar.setLoadingState(true);
		assertEquals(View.GONE, shown(R.id.actionbar_right_btn));
		assertEquals(View.VISIBLE, shown(R.id.actionbar_right_progressbar));
		bar.findViewById(R.id.actionbar_back).performClick();

		// With no active network checkNetWork reports false, and the failure bar shows once the
		// main looper runs the posted update.
		ServerTest.network(false, 0, 0);
		assertFalse(bar.checkNetWork(bar));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, shown(R.id.net_failed_lay));
		// Tapping the failure bar opens the system wireless settings.
		bar.findViewById(R.id.net_failed_lay).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(bar).getNextStartedActivity().getAction());
		// With Wi-Fi connected the check passes, and the bar hides again after the looper runs.
		ServerTest.network(true, ConnectivityManager.TYPE_WIFI, 0);
		assertTrue(bar.checkNetWork(bar));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, shown(R.id.net_failed_lay));

		// Each load state shows one of the content, loading, failed and no-value layouts, and
		// hides the others as the checks below require.
		bar.setContentLayByLoadState(BasicActionBarActivity.LOADING_GOING);
		assertEquals(View.GONE, shown(R.id.content_layout));
		assertEquals(View.VISIBLE, shown(R.id.content_loading));
		bar.setContentLayByLoadState(BasicActionBarActivity.LOADING_FAILED);
		assertEquals(View.GONE, shown(R.id.content_loading));
		// A tap on the failed view calls contentLoadFiledBtnClick, which records retry.
		bar.findViewById(R.id.content_load_failed).performClick();
		bar.setContentLayByLoadState(BasicActionBarActivity.LOADING_NOVALUE);
		// The no-value text may be set after the state is chosen.
		bar.setLoadingNoValueText("暂无考勤记录");
		assertEquals(View.VISIBLE, shown(R.id.content_no_value));
		assertEquals("暂无考勤记录", text(R.id.loading_novalue));
		bar.setContentLayByLoadState(BasicActionBarActivity.LOADING_SUNCCESS);
		assertEquals(View.VISIBLE, shown(R.id.content_layout));
		assertEquals(View.GONE, shown(R.id.content_failed_lay));
		assertEquals(Arrays.asList("right", "back", "retry"), bar.clicks);
	}

	@Test
	public void promptWaitingAndTimePicker() {
		final List<Integer> taps = new ArrayList<Integer>();
		// The listener receives both buttons' clicks, told apart by view id.
		PromptDialog prompt = new PromptDialog(bar, R.style.varDialogTheme, new PromptDialog.ListenerThree() {
			@Override
			public void onClick(View v) {
				taps.add(v.getId());
			}
		});
		prompt.setTitle("提示");
		prompt.setMassager("确定提交吗？");
		prompt.setOKButton("提交");
		prompt.setCancelButton("返回");
		prompt.show();
		// Depth-first order puts the cancel button's text before the OK button's.
		assertEquals(Arrays.asList("提示", "确定提交吗？", "返回", "提交"),
				ServerTest.visibleTexts(prompt.getWindow().getDecorView()));
		prompt.findViewById(R.id.dialog_yes_button).performClick();
		prompt.findViewById(R.id.dialog_no_button).performClick();
		assertEquals(Arrays.asList(R.id.dialog_yes_button, R.id.dialog_no_button), taps);

		// A null first argument is accepted; bar hosts the dialog.
		WaitingDialogUtil waiting = new WaitingDialogUtil(null, bar);
		Dialog dialog = waiting.showWaitingDialog();
		// The animation is running only after the main looper has run, hence the idle before it is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		AnimationDrawable loading = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.loading)).getDrawable();
		assertTrue(dialog.isShowing() && loading.isRunning());
		assertEquals("正在同步", waiting.showWaiting("正在同步").getText().toString());
		// showColour and showColour7 return the views they recolour, and both use 0xffff9900.
		assertEquals(0xffff9900, waiting.showColour().getCurrentTextColor());
		assertEquals("1/7", waiting.showWaiting7("1/7").getText().toString());
		assertEquals(0xffff9900, waiting.showColour7().getCurrentTextColor());
		// dismissWaitingDialog returns null and stops the animation along with the dialog.
		assertNull(waiting.dismissWaitingDialog());
		assertFalse(dialog.isShowing() || loading.isRunning());

		DateTimePicker picker = new DateTimePicker(bar);
		picker.setHour(9);
		// onTimeSet does not replace the hour given to setHour: after 8:30 is set the hour is
		// still 9.
		picker.onTimeSet(picker, 8, 30);
		assertEquals(9, picker.getHour());
	}
}
