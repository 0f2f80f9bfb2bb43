/*
 * Shows the home screen as a grid of icons that each open an activity when tapped, along with the
 * app's version name and a settings button. The host MainActivity is captured in onAttach and
 * later read for its first-use flag and last-login date. onActivityCreated finds the grid and
 * calls initView, which builds the icon list, binds it through IconAdapter and picks the tip text.
 * All icons share one timestamp field, so rapid repeat taps are ignored. A Handler closes the
 * waiting dialog on two message codes, and on code 32 may send the user back to login.
 */
package com.peldavan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldavan.base.SettingActivity;
import com.peldavan.business.attendance.CheckRecordActivity;
import com.peldavan.business.login.LoginActivity;
import com.peldavan.common.view.WaitingDialogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
	private String TAG = "HomeFragment";
	private GridView gvIcon;
	private ImageButton main_top_setting;
	private PopupWindow mPopupWindow;
	WaitingDialogUtil waitingDialogUtil;
	/**
	 * Set by initView to one of two string resources, depending on the host's first-use flag.
	 */
	String tipMsg = "";
	boolean isInfo = true;
	/**
	 * Host activity cast in onAttach; it is read for isFirstUse and updateDate and is the Context
	 * for toasts and the waiting dialog.
	 */
	MainActivity activity;
	List<IconModel> icons = new ArrayList<HomeFragment.IconModel>();
	// 上次点击图标的时间，用于防止重复点击
	long time = 0;

	private void showDialog() {
		// The waiting dialog is created lazily and then reused, so the Handler later dismisses the
		// same instance.
		if (waitingDialogUtil == null) {
			waitingDialogUtil = new WaitingDialogUtil(null, HomeFragment.this.activity);
		}
		waitingDialogUtil.showWaitingDialog();

	}

	@Override
	public void onAttach(Activity activity) {
		// The cast requires the host to be a MainActivity; any other host throws
		// ClassCastException here.
		this.activity = (MainActivity) activity;
		super.onAttach(activity);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_home_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onActivityCreated(savedInstanceState);
		// The grid is looked up through the activity and must be assigned before initView sets its
		// adapter.
		gvIcon = (GridView) this.getActivity().findViewById(R.id.gvIcon);
		gvIcon.setSelector(new ColorDrawable(Color.TRANSPARENT));
		initView();
	};

	private void initView() {

		// The field is replaced by a fresh list, and the adapter receives that same list
		// reference.
		icons = initList();
		gvIcon.setAdapter(new IconAdapter(getActivity(), icons));

		TextView tv_version_name = (TextView) this.getView().findViewById(R.id.tv_version_name); // 获取版本名称
		String version_name = getAppVersionName();
		tv_version_name.setText("版本号：" + version_name);
		main_top_setting = (ImageButton) this.getView().findViewById(R.id.main_top_setting);
		main_top_setting.setOnClickListener(this);

		// MainActivity fills this flag from the "isFirstUse" intent extra in its onCreate, which
		// runs before this fragment's onActivityCreated.
		boolean isFirstUse = activity.isFirstUse;
		if (isFirstUse) {
			tipMsg = getString(R.string.login_first_str);
		} else {
			tipMsg = getString(R.string.login_init_config_str);
		}
	};

	private List<IconModel> initList() {
		// Only one icon is added, and its GoClass makes that grid cell open CheckRecordActivity.
		List<IconModel> icons = new ArrayList<HomeFragment.IconModel>();

		IconModel icon3 = new IconModel();
		icon3.ImgBackRes = R.drawable.cin_3;
		icon3.IconName = "考勤管理";
		icon3.GoClass = CheckRecordActivity.class;
		icons.add(icon3);

		return icons;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.main_top_setting:
			{
				intent.setClass(getActivity(), SettingActivity.class);
				startActivity(intent);
				break;
			}
		case R.id.main_popmenu_setting:
			mPopupWindow.dismiss();

			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();

	}

	/**
	 * Asks the system to view the file with the package-archive MIME type, which hands it to an
	 * installer.
	 */
	protected void installApk(File file) {
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 获取当前应用的版本名称
	 * 
	 * @return 版本名称，获取失败时返回空字符串
	 */
	String getAppVersionName() {
		PackageManager pm = getActivity().getPackageManager();
		String versionName;
		try {
			// Flags 0 requests only basic package info, which already includes versionName.
			PackageInfo packinfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
			versionName = packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionName = "";
		}
		return versionName;
	}

	/**
	 * Data for one grid cell: the background drawable id, the label, the activity to open, and
	 * whether the red badge shows. A null GoClass leaves the cell without a click listener.
	 */
	public class IconModel {
		public int ImgBackRes = 0;
		public String IconName = "";
		public Class GoClass = null;
		public boolean isShowRed = false;
	}

	/**
	 * Binds the IconModel list to the grid and reuses cell views through a ViewHolder kept in each
	 * view's tag.
	 */
	public class IconAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;
		public List<IconModel> models;

		public IconAdapter(Context context, List<IconModel> ms) {
			this.mContext = context;
			this.models = ms;
			this.mInflater = LayoutInflater.from(context);

		}

		/**
		 * Only swaps the list reference; the caller must call notifyDataSetChanged for the grid to
		 * redraw.
		 */
		public void setModels(List<IconModel> models) {
			this.models = models;
		}

		public int getCount() {
			return models.size();
		}

		public Object getItem(int position) {
			return models.get(position);
		}

		/**
		 * The position doubles as the id, so an id stays stable only while the list order is
		 * unchanged.
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Shared across calls and overwritten by every getView; the click listener captures the
		 * model, not this holder.
		 */
		private ViewHolder viewHolder = null;

		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.home_icon_item, null);
				viewHolder = new ViewHolder();
				viewHolder.txtvIconName = (TextView) convertView.findViewById(R.id.txtvIconName);
				viewHolder.rlBg = (RelativeLayout) convertView.findViewById(R.id.rlBg);
				viewHolder.imgIconRed = (ImageView) convertView.findViewById(R.id.imgIconRed);
				viewHolder.imgvIcon = (ImageView) convertView.findViewById(R.id.imgvIcon);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The model is final so that the anonymous listener below can capture the one for this
			// position.
			final IconModel model = models.get(position);
			viewHolder.txtvIconName.setText(model.IconName);
			if (model.isShowRed) {
				viewHolder.imgIconRed.setVisibility(View.VISIBLE);
			} else {
				viewHolder.imgIconRed.setVisibility(View.GONE);
			}
			viewHolder.imgvIcon.setBackgroundResource(model.ImgBackRes);
			if (model.GoClass != null) {
				viewHolder.rlBg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Integer division lets this pass only after at least 2000 ms: 1999 ms
						// gives 1, which is not greater than 1, while 2000 ms gives 2. Because
						// time starts at 0, the first tap always passes, and one timestamp covers
						// every icon.
						if ((int) ((System.currentTimeMillis() - time) / 1000) > 1) {
							time = System.currentTimeMillis();

							Intent intent = new Intent(mContext, model.GoClass);
							getActivity().startActivity(intent);
						}

					}
				});
			}
			return convertView;
		}

		private class ViewHolder {
			TextView txtvIconName;
			ImageView imgvIcon;
			ImageView imgIconRed;
			RelativeLayout rlBg;
		}
	}

	/**
	 * Runs on the thread that constructed the fragment; each of the two handled codes closes the
	 * waiting dialog if one was ever created.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			// 同步失败
			case 32:
				Log.d(TAG, "SYNCSTATE_UNKOWN_ERROR ~ Sync");
				if (waitingDialogUtil != null) {
					waitingDialogUtil.dismissWaitingDialog();
				}
				// msg.obj is appended as text, so a null obj shows as "null".
				String msgStr = "同步失败：" + msg.obj;
				Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();

				// updateDate holds MainActivity's stored last-login date and defaults to empty;
				// when no date is stored, the user is sent to LoginActivity with the mainToLogin
				// extra set.
				if (activity.updateDate.equals("")) {
					Intent intent = new Intent(activity, LoginActivity.class);
					intent.putExtra("mainToLogin", true);
					startActivity(intent);
				}

				break;
			case 51:
				if (waitingDialogUtil != null) {
					waitingDialogUtil.dismissWaitingDialog();
				}
				break;
			default:
				break;
			}
		};
	};

}
