/*
 * Root of the app's screens. Before the window is built, it locks the screen to portrait and drops
 * the title bar. It then registers itself with MicroApplication twice, in the app's activity list
 * and on the stack manager, and removes itself from both in onDestroy. Restored state is read only
 * to be logged, and each activity reuses one Toast.
 */
package com.peldavan.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.peldavan.app.MicroApplication;
import com.peldavan.model.UserModel;

/**
 * <B>系统名称：</B>APP基础Activity<BR>
 * <B>模块名称：</B>所有ACTIVITY需继承的类<BR>
 * <B>中文类名：</B>BasicActivity<BR>
 */
public abstract class BasicActivity extends Activity {

	private static final String TAG = "BasicActivity";

	private static final String SUP_STATE = "sup.state";
	private static final String USER_STATE = "user.state";

	private MicroApplication application = null;
	private Toast mToast = null;

	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before any content is set, so both window settings
		// come before super.onCreate.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate invoked!!!");
		// Requires MicroApplication.onCreate to have run; otherwise getInstance returns null here.
		MicroApplication.getInstance().addActvity(this);

		// Restored values are only logged, with the password masked, and are not kept.
		if (savedInstanceState != null) {
			String supPass = savedInstanceState.getString(SUP_STATE);
			Log.d(TAG, "恢复的supPassword:" + (supPass != null ? "***" : "null"));
			UserModel user = (UserModel) savedInstanceState
					.getSerializable(USER_STATE);
			Log.d(TAG, "恢复的userModel:" + user);
		}

		/* 缓存系统 */
		application = MicroApplication.getInstance();
		application.getActivityManager().pushActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d(TAG, "onSaveInstanceState invoked!!!");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.d(TAG, "onRestoreInstanceState invoked!!!");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		application.getActivityManager().popActivity(this);
		application.removeActivity(this);
	}

	protected void exitAllActivity(Class c) {
		// The stack manager keeps activities of class c and pops the rest.
		application.getActivityManager().popAllActivityExceptOne(c);
	}

/**
* 显示Toast信息
* <p>
*/
protected void showToast(String text, int duration) {
    // Reusing one Toast makes repeated calls replace the shown text instead of queueing a new
    // toast each time.
    if (mToast == null) {
    	mToast = Toast.makeText(this, text, duration);
    } else {
        mToast.setText(text);
        mToast.setDuration(duration);
    }
    mToast.show();
}

/**
* 显示Toast信息
* <p>
*/
protected void showToast(int resId, int duration) {
    if (mToast == null) {
    	mToast = Toast.makeText(this, resId, duration);
    } else {
        mToast.setText(resId);
        mToast.setDuration(duration);
    }
    mToast.show();
}
	
/**
 * 取消Toast
 */
public void canelToast() {
	// Does nothing if no toast has been shown yet.
	if (mToast != null) {
		mToast.cancel();
	}
}

}
