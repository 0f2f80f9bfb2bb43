/*
 * Shows the signed-in user's name and store name, read from the local FinalDb database, inside the
 * shared action-bar frame. The title-bar back button and the hardware Back key both open
 * SettingActivity with a right-slide animation and finish this screen.
 */
package com.peldavan.base;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.peldavan.R;
import com.peldavan.app.AppUser;
import com.peldavan.app.Constants;

import net.tsz.afinal.FinalDb;

import java.util.List;

public class PersonalInfoActivity  extends BasicActionBarActivity{
	private FinalDb db;
	private TextView mPersonal_name;
	private TextView mStore_name;
	@Override
	protected int getContentViewId() {
		return R.layout.setting_personal;
	}
	@Override
	public void initView() {
		db = FinalDb.create(this, "wsp_xd_mobile.db");
		// The user id is put into the where clause by string concatenation. At least one matching
		// row is needed: an empty list makes get(0) throw IndexOutOfBoundsException.
		List<AppUser> list  = db.findAllByWhere(AppUser.class, "userId='"+Constants.user_id+"'");
		AppUser wsp_info = list.get(0);
		mPersonal_name = (TextView) findViewById(R.id.personal_name);
		mStore_name = (TextView) findViewById(R.id.personal_store_name);
		mPersonal_name.setText(wsp_info.getUserName());
		mStore_name.setText(wsp_info.getCustName());
		// Uses the centred title, which hides the left-aligned one.
		initActionBarTitle("个人信息");

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			
			case KeyEvent.KEYCODE_BACK:
				Intent intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				// Consumes Back so the default finish does not also run; other keys go to the
				// superclass.
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void actionBarBackButtonClick() {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
}
