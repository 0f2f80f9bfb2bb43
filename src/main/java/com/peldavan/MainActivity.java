/*
 * Hosts the app's main screen: a ViewPager holding one HomeFragment, a bottom popup menu opened by
 * the Menu key, and an exit confirmation dialog. onCreate locks portrait and registers the
 * activity with MicroApplication. It then reads the first-use intent extra and the last-login date
 * from CONFIG_PREFS and builds the pager, and HomeFragment later reads those two fields back from
 * here. The popup's settings button opens SettingActivity, while its cancel button leads to the
 * exit dialog, whose confirm button wipes CONFIG_PREFS and exits through MicroApplication.
 * onDestroy removes the registration made in onCreate.
 */
package com.peldavan;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldavan.app.Constants;
import com.peldavan.app.MicroApplication;
import com.peldavan.base.SettingActivity;
import com.peldavan.common.view.CommonProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener, Handler.Callback {
	public static final String TAG = "MainActivity";
	private CommonProgressDialog mLoadingProgress;
	private PopupWindow mPopupWindow;// 弹出窗口

	ViewPager viewPager;
	/**
	 * Set from the intent extra in onCreate; HomeFragment reads it to choose its tip text.
	 */
	public boolean isFirstUse = false;
	/**
	 * Last-login date from CONFIG_PREFS, empty when none is stored; HomeFragment's Handler checks
	 * it after code 32.
	 */
	String updateDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Registered before super.onCreate; onDestroy removes this same instance.
		MicroApplication.getInstance().addActvity(MainActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		isFirstUse = getIntent().getBooleanExtra("isFirstUse", false);
		SharedPreferences settings = getSharedPreferences("CONFIG_PREFS", MODE_PRIVATE);
		// 最后一次登录日期
		updateDate = settings.getString("prefs.config_lastlogindate", "");

		mLoadingProgress = new CommonProgressDialog(this, R.style.LoginProcessDialog);
		// The user cannot cancel the loading dialog; handleMessage dismisses it on code 32.
		mLoadingProgress.setCancelable(false);

		this.viewPager = (ViewPager) findViewById(R.id.pagerMain);

		initPage();

	}

	/**
	 * Rebuilt by every showDialog call; the cancel listener dismisses whichever instance is
	 * current.
	 */
	Dialog adialog;

	@Override
	protected void onStart() {

		super.onStart();
	}

	public void initPage() {

		List<Fragment> frs = new ArrayList<Fragment>();
		HomeFragment frHome = new HomeFragment();
		Bundle bundle = new Bundle();
		// The arguments are an empty Bundle; HomeFragment reads its data from this activity
		// instead.
		frHome.setArguments(bundle);
		frs.add(frHome);
		viewPager.setAdapter(new FragAdapter(getSupportFragmentManager(), frs));

	};

	/**
	 * Serves the given fragment list to the pager by position; the one-argument constructor leaves
	 * the list empty.
	 */
	class FragAdapter extends FragmentStatePagerAdapter {
		public List<Fragment> fragments = new ArrayList<Fragment>();

		public FragAdapter(FragmentManager fm) {
			super(fm);
		}

		public FragAdapter(FragmentManager fm, List<Fragment> fs) {
			super(fm);
			fragments = fs;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "onSaveInstanceState invoked!!!");
	}

	/**
	 * 显示弹出菜单
	 */
	private void showPopMenu() {
		// A new menu view is inflated on each call, and both of its buttons route to this
		// activity's onClick.
		View v = View.inflate(getApplicationContext(), R.layout.main_popmenu_view, null);
		Button setting = (Button) v.findViewById(R.id.main_popmenu_setting);
		Button cancel = (Button) v.findViewById(R.id.main_popmenu_cancel);
		setting.setOnClickListener(this);
		cancel.setOnClickListener(this);

		// ----添加动画----
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		v.startAnimation(anim);
		LinearLayout popmenuListLay = (LinearLayout) v.findViewById(R.id.popmenu_list_lay);
		Animation pop_push_bottom_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_push_bottom_in);
		popmenuListLay.startAnimation(pop_push_bottom_in);
		// ----添加动画----end

		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(this);
			mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置PopupWindow宽度
			mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置PopupWindow高度
			// A background drawable is set along with outside-touchable so that taps outside the
			// popup can dismiss it.
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setFocusable(true);
			mPopupWindow.setOutsideTouchable(true);
		}
		// The window is created once and reused, and only its content view is replaced on each
		// call.
		mPopupWindow.setContentView(v);

		// 指定PopupWindow父View
		mPopupWindow.showAtLocation((View) this.findViewById(R.id.main_root1), Gravity.BOTTOM, 0, 0);
		mPopupWindow.update();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.main_popmenu_setting:
			// This branch relies on the popup existing, which holds because the button is shown
			// only inside it.
			mPopupWindow.dismiss();
			intent.setClass(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.main_popmenu_cancel:
			if (mPopupWindow != null) {
				mPopupWindow.dismiss();
			}
			// The cancel button closes the menu and then asks whether to exit.
			showDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from MicroApplication after the superclass teardown.
		MicroApplication.getInstance().removeActivity(this);
	}

	/**
	 * 退出
	 */
	private void exit() {
		MicroApplication.getInstance().exit();
	}

	/**
	 * 监听Menu键并显示弹出菜单，按返回键时退出应用
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			showPopMenu();
			// Returning true consumes the Menu key, so super.onKeyDown is not reached.
			super.openOptionsMenu();
			return true;
		case KeyEvent.KEYCODE_BACK:
			// Back calls exit and then breaks out, so the event still reaches super.onKeyDown.
			MicroApplication.getInstance().exit();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showDialog() {
		// A new dialog is built on each call and stored in adialog.
		adialog = new Dialog(this, R.style.varDialogTheme);
		adialog.setContentView(R.layout.dialog_version);
		Window dialogWindow = adialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		TextView contentMessage = ((TextView) adialog.findViewById(R.id.dialog_content_message));

		contentMessage.setText("确定退出吗？");

		// The size comes from the screen dimensions in Constants: a width of 1080 px gives an 864
		// px wide dialog, and a height of 1920 px gives a 576 px tall one.
		lp.width = (int) (0.80 * Constants.PHONE_WIDE); // 宽度
		lp.height = (int) (0.30 * Constants.PHONE_HIGH); // 高度
		adialog.onWindowAttributesChanged(lp);
		dialogWindow.setAttributes(lp);
		adialog.setCanceledOnTouchOutside(false);

		Button ok = (Button) adialog.findViewById(R.id.dialog_yes_button);
		Button cancle = ((Button) adialog.findViewById(R.id.dialog_no_button));
		ok.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清空保存的配置后退出
				SharedPreferences sp = getSharedPreferences("CONFIG_PREFS", MODE_PRIVATE);
				android.content.SharedPreferences.Editor editor = sp.edit();// 获取编辑器
				// clear removes every key in CONFIG_PREFS, including the last-login date, and
				// commit writes synchronously before exit runs.
				editor.clear();
				editor.commit();// 提交修改

				exit();

			}

		});

		cancle.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adialog != null)
					adialog.dismiss();
			}
		});
		adialog.show();
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		// 同步失败
		case 32:
			// Dismisses the loading dialog only when it is currently showing.
			if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
				mLoadingProgress.dismiss();
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage also process the message.
		return false;
	}

}
