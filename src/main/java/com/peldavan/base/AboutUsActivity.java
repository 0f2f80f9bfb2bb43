/*
 * Shows the app version on the settings "about" screen. Both the title-bar back button and the
 * hardware Back key open SettingActivity with a right-slide animation and finish this screen. It
 * extends BasicActivity directly and sets its own layout, without the shared action-bar frame.
 */
package com.peldavan.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldavan.R;
import com.peldavan.common.utils.StringUtil;

public class AboutUsActivity extends BasicActivity implements View.OnClickListener {

	private TextView mVersionNum;
	private ImageButton actionbar_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_about_us);
		mVersionNum = (TextView) findViewById(R.id.app_version);
		mVersionNum.setText("版本：" + StringUtil.getVersionName(this, false));
		actionbar_back = (ImageButton) findViewById(R.id.actionbar_back);
		actionbar_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AboutUsActivity.this, SettingActivity.class);
				startActivity(intent);
				finish();
				// Called after startActivity and finish so the slide animation applies to this
				// switch.
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			
			case KeyEvent.KEYCODE_BACK:
				Intent intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				// Returning true consumes Back, so the default finish does not also run; every
				// other key falls through to the superclass.
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Clicks are handled by the anonymous listener set in onCreate; this method does nothing.
	 */
	@Override
	public void onClick(View v) {
	}
	


}
