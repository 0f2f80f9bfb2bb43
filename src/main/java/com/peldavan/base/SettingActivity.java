/*
 * Settings screen that shows and toggles the notification sound and vibrate flags stored in the
 * notification_setting preferences, opens the personal info and about pages, and logs the account
 * out. initView loads both flags into fields and sets the matching on or off icons. On each
 * toggle, onClick keeps the field, the stored value and the icon in step. Logging out clears the
 * saved login date, sets a logout flag, releases the configuration and application state, and
 * starts the login screen.
 */
package com.peldavan.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.peldavan.R;
import com.peldavan.app.Configure;
import com.peldavan.app.MicroApplication;
import com.peldavan.business.login.LoginActivity;

public class SettingActivity extends BasicActionBarActivity implements
		View.OnClickListener {

	private LinearLayout setting_personal_info;
	private SharedPreferences mNoticeSp;
	/**
	 * Cached copies of the two stored flags. onClick flips these rather than rereading
	 * preferences, so they must match what initView loaded.
	 */
	boolean mSound, mVibrate;
	private ImageView mSoundOn;
	private ImageView mVibrateOn;
	private LinearLayout setting_sound, setting_vibrate, setting_aboutus;
	private Button mExitApp;

	@Override
	public void initView() {
		mNoticeSp = getSharedPreferences("notification_setting", MODE_PRIVATE);
		// Both flags default to true, so a first run shows sound and vibrate as on.
		mVibrate = mNoticeSp.getBoolean("notification_vibrate", true);
		mSound = mNoticeSp.getBoolean("notification_sound", true);
		mSoundOn = (ImageView) this.findViewById(R.id.notice_sound_on);
		mSoundOn.setOnClickListener(this);
		mVibrateOn = (ImageView) this.findViewById(R.id.notice_vibrate_on);
		mVibrateOn.setOnClickListener(this);

		setting_personal_info = (LinearLayout) this
				.findViewById(R.id.setting_personal_info);
		setting_personal_info.setOnClickListener(this);
		setting_sound = (LinearLayout) this.findViewById(R.id.setting_sound);
		setting_sound.setOnClickListener(this);
		setting_vibrate = (LinearLayout) this
				.findViewById(R.id.setting_vibrate);
		setting_vibrate.setOnClickListener(this);
		setting_aboutus = (LinearLayout) this
				.findViewById(R.id.setting_aboutus);
		setting_aboutus.setOnClickListener(this);
		mExitApp = (Button) this.findViewById(R.id.setting_exitApp);
		mExitApp.setOnClickListener(this);
		if (mVibrate) {
			mVibrateOn.setImageResource(R.drawable.more_on);
		} else {
			mVibrateOn.setImageResource(R.drawable.more_off);
		}
		if (mSound) {
			mSoundOn.setImageResource(R.drawable.more_on);
		} else {
			mSoundOn.setImageResource(R.drawable.more_off);
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.setting_view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_personal_info:
			startIntent(PersonalInfoActivity.class);
			finish();
			break;

		// The row and its icon share one case, so tapping either one toggles the same flag. Each
		// toggle writes the preference, then swaps the icon, then flips the field.
		case R.id.setting_sound:
		case R.id.notice_sound_on:
			if (mSound) {
				mNoticeSp.edit().putBoolean("notification_sound", false)
						.commit();
				mSoundOn.setImageResource(R.drawable.more_off);
				mSound = false;
			} else {
				mNoticeSp.edit().putBoolean("notification_sound", true)
						.commit();
				mSoundOn.setImageResource(R.drawable.more_on);
				mSound = true;
			}
			break;
		case R.id.setting_vibrate:
		case R.id.notice_vibrate_on:
			if (mVibrate) {
				mNoticeSp.edit().putBoolean("notification_vibrate", false)
						.commit();
				mVibrateOn.setImageResource(R.drawable.more_off);
				mVibrate = false;
			} else {
				mNoticeSp.edit().putBoolean("notification_vibrate", true)
						.commit();
				mVibrateOn.setImageResource(R.drawable.more_on);
				mVibrate = true;
			}
			break;

		case R.id.setting_aboutus:
			startIntent(AboutUsActivity.class);
			finish();
			break;

		case R.id.setting_exitApp:
			Toast.makeText(SettingActivity.this, "退出当前账号重新登录", Toast.LENGTH_SHORT)
					.show();
			// Each put is committed on its own editor, so the date is cleared before the flag is
			// set. Putting null for a string key removes that key.
			SharedPreferences sp = getSharedPreferences("CONFIG_PREFS", MODE_PRIVATE);
			sp.edit().putString("prefs.config_lastlogindate", null).commit();
			sp.edit().putInt("prefs.config_logout_flag", 1).commit();
			Configure.initConfigure().release();
			MicroApplication.getInstance().exit();
			gotoLogin();
			break;

		}
	}

	@Override
	protected void actionBarBackButtonClick() {
		finish();
	}

	/**
	 * Opens the given screen with the push-left animation. Each caller finishes this screen right
	 * after.
	 */
	private void startIntent(Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, cls);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * DESC: 进入登录页
	 */
	private void gotoLogin() {
		// Starts login with is_new set to false, finishes this screen, and then calls the base
		// class's exitAllActivity with the login class.
		Intent intent = new Intent();
		intent.setClass(SettingActivity.this, LoginActivity.class);
		intent.putExtra("is_new", false);
		startActivity(intent);
		finish();
		exitAllActivity(LoginActivity.class);
	}
}
