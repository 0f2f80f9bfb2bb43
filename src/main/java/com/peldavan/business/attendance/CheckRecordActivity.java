/*
 * Attendance screen that records a sign-in or sign-out for the current user together with a
 * location fix. A tap sets signType, shows a progress label and posts a message to the main-thread
 * handler, which starts a location request. The listener rounds the fix to two decimals, and a
 * worker thread sends it with stored account values to a SOAP service. The service's JSON reply
 * code becomes a handler message that hides the progress, shows the returned text and may disable
 * the finished button. signType, mLatitude and mLongitude are fields read later by the listener
 * and the worker, not values passed along.
 */
package com.peldavan.business.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.peldavan.R;
import com.peldavan.app.AppUser;
import com.peldavan.app.Constants;
import com.peldavan.base.BasicActionBarActivity;
import com.peldavan.common.utils.DateUtils;
import com.peldavan.common.utils.FastJsonUtils;
import com.peldavan.common.utils.GPSUtil;
import com.peldavan.common.utils.StringUtil;
import com.peldavan.common.utils.WebServiceUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import net.tsz.afinal.FinalDb;

import org.ksoap2.serialization.SoapObject;

public class CheckRecordActivity extends BasicActionBarActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private final String TAG = "CheckRecordActivity";

	private TextView personal_status; // 显示签到日期
	private Button personal_signin; // 签到按钮
	private Button personal_signoff; // 签退按钮
	private double mLatitude;
	private double mLongitude;
	private Date GPSdate;
	private SharedPreferences sp;
	/**
	 * Sent as workRangeType only when no non-empty value is stored under that key. Nothing in this
	 * class changes it from -1.
	 */
	private int work_range_type = -1;
	private TextView mStateValue = null;
	private ProgressBar mProgressBar = null;
	private FinalDb db;
	private static final String SIGNIN_TIME = "signin_time";
	/**
	 * Request kinds held in signType.
	 */
	private static final int  ATTENDANCE_SIGN_IN = 0;
	private static final int  ATTENDANCE_SIGN_OUT = 1;
	/**
	 * Handler codes: 9 starts the location request, 101/102 and 201/202 report sign-in and
	 * sign-out success or failure, and 301 to 303 carry service codes 2 to 4.
	 */
	private static final int  ATTENDANCE_BAIDU_POSITION_MESSAGE = 9;
	private static final int  ATTENDANCE_SIGN_IN_SUCCESS = 101;
	private static final int  ATTENDANCE_SIGN_IN_FAIL = 102;
	private static final int  ATTENDANCE_SIGN_OUT_SUCCESS = 201;
	private static final int  ATTENDANCE_SIGN_OUT_FAIL = 202;
	private static final int ATTENDANCE_SIGN_IN_ALREADY = 301;
	private static final int ATTENDANCE_SIGN_OUT_ALREADY = 302;
	private static final int ATTENDANCE_SIGN_IN_NOT_COMMIT = 303;
	/**
	 * Kind of the current request. It is set on tap and read by the listener and the worker
	 * thread.
	 */
	private int signType = 0;
	/**
	 * Double.MIN_VALUE is the smallest positive double; getDistanceFromWorkplace treats a coordinate equal
	 * to it as no reading, like 0.
	 */
	private double mErrorGps = Double.MIN_VALUE;
	/**
	 * Bound to the main thread that creates the activity, so every view change from the worker
	 * thread goes through here. Every outcome hides the progress and toasts msg.obj, the service's
	 * message. Only the success and already-done cases disable a button and give it the
	 * work_singing background, and only sign-in success stores the time that the one-hour sign-out
	 * rule reads.
	 */
	private Handler mHandleBusiness = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ATTENDANCE_BAIDU_POSITION_MESSAGE:
				initBaiDuPosition();
				break;
			case ATTENDANCE_SIGN_IN_SUCCESS:
				try {
					saveSignInTime();
					initStateHide();
					personal_signin.setEnabled(false);
					personal_signin.setClickable(false);
					personal_signin
							.setBackgroundResource(R.drawable.work_singing);
					Toast.makeText(CheckRecordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ATTENDANCE_SIGN_IN_FAIL:
				initStateHide();
				Toast.makeText(CheckRecordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case ATTENDANCE_SIGN_OUT_SUCCESS:
				try {
					initStateHide();
					personal_signoff.setEnabled(false);
					personal_signoff.setClickable(false);
					personal_signoff
							.setBackgroundResource(R.drawable.work_singing);
					Toast.makeText(CheckRecordActivity.this,
							msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ATTENDANCE_SIGN_OUT_FAIL:
				initStateHide();
				Toast.makeText(CheckRecordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				break;
			case ATTENDANCE_SIGN_IN_ALREADY:
				try {
					initStateHide();
					personal_signin.setEnabled(false);
					personal_signin.setClickable(false);
					personal_signin
							.setBackgroundResource(R.drawable.work_singing);
					Toast.makeText(CheckRecordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ATTENDANCE_SIGN_OUT_ALREADY:
				try {
					initStateHide();
					personal_signoff.setEnabled(false);
					personal_signoff.setClickable(false);
					personal_signoff
							.setBackgroundResource(R.drawable.work_singing);
					Toast.makeText(CheckRecordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ATTENDANCE_SIGN_IN_NOT_COMMIT:
				try {
					initStateHide();
					Toast.makeText(CheckRecordActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected int getContentViewId() {
		return R.layout.personal_signin_view;
	}

	/**
	 * Shows today's date. Both buttons start enabled, since nothing here checks whether the user
	 * already signed in.
	 */
	@Override
	public void initView() {
		personal_status = (TextView) this.findViewById(R.id.personal_status);
		personal_signin = (Button) this.findViewById(R.id.personal_signin);
		personal_signoff = (Button) this.findViewById(R.id.personal_signoff);
		mStateValue = (TextView) this.findViewById(R.id.state_value);
		mProgressBar = (ProgressBar) this
				.findViewById(R.id.attendance_progressbar);
		personal_signin.setOnClickListener(this);
		personal_signoff.setOnClickListener(this);
		personal_status.setText(DateUtils.getChineseDate());
	}

	/**
	 * The fix arrives in locationListener. If starting it fails, only a toast appears and the
	 * progress label stays shown.
	 */
	private void initBaiDuPosition() {
		try {
			GPSUtil.getInstances().getLocation(this,
					locationListener);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(CheckRecordActivity.this, "内存不足,请释手机放内存", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected void actionBarBackButtonClick() {
		finish();
	}

	/**
	 * Time of the last accepted tap in ms. Starting at 0 lets the first tap through.
	 */
	long check_Time = 0;

	@Override
	public void onClick(View v) {

		// Whole seconds since the last accepted tap, and a tap counts only when this exceeds 5.
		// For example, a tap 5,900 ms later gives 5 and is dropped, while one 6,000 ms later gives
		// 6 and is taken. The timer also resets when the network check fails.
		int check_T = (int) ((System.currentTimeMillis() - check_Time) / 1000);
		switch (v.getId()) {
		case R.id.personal_signin:
			if (check_T > 5) {
				if (StringUtil.checkNetWorkStatus(this)) {
					workOn_record();
				} else {
					Toast.makeText(CheckRecordActivity.this, "请确保在有网络的情况下执行此类操作~",
							Toast.LENGTH_SHORT).show();
				}
				check_Time = System.currentTimeMillis();
			}
			break;

		case R.id.personal_signoff:
			if (check_T > 5) {
				if (StringUtil.checkNetWorkStatus(this)) {
					workOff_record();
				} else {
					Toast.makeText(CheckRecordActivity.this, "请确保在有网络的情况下执行此类操作~",
							Toast.LENGTH_SHORT).show();
				}
				check_Time = System.currentTimeMillis();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * DESC: 签退
	 */
	private void workOff_record() {
		long lastTime = getSignInTime();
		// A sign-in at 9:00 blocks sign-out until 10:00. At 9:40 the gap is 40 minutes, below
		// 3,600,000 ms, so only the toast appears and no request is sent.
		if (System.currentTimeMillis() - lastTime < 60 * 60 * 1000) {//上班后的1小时内不允许下班
			Toast toast = Toast.makeText(this, "上班一小时内不允许下班", Toast.LENGTH_LONG);
			// 可以控制toast显示的位置
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			signType = ATTENDANCE_SIGN_OUT;
			showSignOutProcess();
			getGpsByBaidu();
		}
	}

	/**
	 * DESC: 签到
	 */
	private void workOn_record() {
		signType = ATTENDANCE_SIGN_IN;
		showSignInProcess();
		getGpsByBaidu();
	}

	private long getSignInTime() {
		SharedPreferences settings = getSharedPreferences(
				"CONFIG_PREFS", Context.MODE_PRIVATE);
		// With no stored sign-in, the default is one hour before now. workOff_record then sees a
		// gap of at least an hour, and sign-out goes ahead.
		long signInTime = settings.getLong(SIGNIN_TIME,
				System.currentTimeMillis() - 60 * 60 * 1000);
		return signInTime;
	}

	/**
	 * Called only after a sign-in success reply. The value is the device clock at that moment, not
	 * the fix time.
	 */
	private void saveSignInTime() {
		SharedPreferences settings = getSharedPreferences(
				"CONFIG_PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putLong(SIGNIN_TIME, System.currentTimeMillis());
		edit.commit();
	}

	private void showSignInProcess() {
		initStateDisplay();
	}

	private void showSignOutProcess() {
		initStateDisplay();
	}

	private void initStateDisplay() {
		mStateValue.setText(R.string.submit_attendance);
		mStateValue.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	private void initStateHide() {
		try {
			mStateValue.setVisibility(View.INVISIBLE);
			mProgressBar.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Receives the single fix requested for each tap.
	 */
	private BDLocationListener locationListener = new BDLocationListener() {
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Stops updates first, so one tap submits once even if further fixes arrive.
			GPSUtil.getInstances().stopLocation(); // 每次点击只用一次定位，不再重复提交
			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			String time = location.getTime();
			Log.i(TAG, "经纬度：" + location.getLatitude() + ":"
					+ location.getLongitude());
			Log.i(TAG, "时间：" + time);
			try {
				// The fix time is parsed as yyyy-MM-dd HH:mm:ss. If it does not parse, the
				// device's current time is used instead. GPSdate is not included in the request.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				GPSdate = sdf.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
				GPSdate = new Date();
			}

			Log.i(TAG, "时间：" + GPSdate.toString());
			Toast.makeText(CheckRecordActivity.this, "GPS信息采集完毕~",
					Toast.LENGTH_SHORT).show();
			// US symbols keep the dot as separator, so parseDouble reads the text back. For
			// example, 31.2367 formats as 31.24, so each coordinate sent is rounded to hundredths
			// of a degree.
			DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));// 格式化小数，小数点与 parseDouble 一致
			mLatitude = Double.parseDouble(df.format(mLatitude));
			mLongitude = Double.parseDouble(df.format(mLongitude));

			signStateManage(mLatitude, mLongitude, signType);
		}

		@Override
		public void onReceivePoi(BDLocation location) {

		}
	};

	/**
	 * Returns StringUtil.getDistance between the workplace in Constants and the fix, scaled by
	 * 1000. It returns Constants.Gps_distance instead when any coordinate is 0 or a reading equals
	 * mErrorGps. The checks use the arguments, while the distance uses the mLatitude and
	 * mLongitude fields, which are what the listener passes.
	 */
	public double getDistanceFromWorkplace(double latitude, double longitude) {
		double Gps_distance;
		if (latitude != 0d && longitude != 0d && latitude != mErrorGps
				&& longitude != mErrorGps && Constants.latitude != 0d
				&& Constants.longitude != 0d) {
			double positionM = StringUtil.getDistance(Constants.latitude,
					Constants.longitude, mLatitude, mLongitude);
			Gps_distance = positionM * 1000;
		} else {
			Gps_distance = Constants.Gps_distance;
		}
		return Gps_distance;
	}

	/**
	 * Computes the distance and logs the configured threshold, then submits in every case. The
	 * distance does not decide whether the request is sent.
	 */
	public void signStateManage(double latitude, double longitude, int signType) {
		double Gps_distance = getDistanceFromWorkplace(latitude, longitude);
		double isCurrentPostionManage = (Gps_distance - Constants.Gps_distance);
		if(Constants.Gps_distance != 0){
		}
		Log.d(TAG, "Constants.Gps_distance -->" + Constants.Gps_distance);

		signOnOrOffManage();
	}

	private void signOnOrOffManage() {
		// The network call runs off the main thread. Results reach the views only through handler
		// messages or runOnUiThread.
		new Thread(new Runnable() {// 提交签到签退
					@Override
					public void run() {
						sp = getSharedPreferences(
								"CONFIG_PREFS",
								Context.MODE_PRIVATE);
						String mobileCode = sp.getString("username", "");
						String nameSpace = "http://service.business.wspservices.wsp.peldavan.com/";
						String methodName = "insertRecords";
						// 设置WebService URL
						String endPoint = Constants.SERVICE_BASE_URL
								+ "/AttendacneService";
						String soapAction = "";
						SoapObject rpc = new SoapObject(nameSpace, methodName);
						HashMap<String, Object> checkRecordMap = new HashMap<String, Object>();
						
						checkRecordMap.put("custNumber",
								sp.getString("custNumber", ""));
						checkRecordMap.put("userId",
								String.valueOf(sp.getString("userId", "0")));
						// A stored non-empty workRangeType string is sent as a string. Otherwise
						// the int field is sent, so the JSON value type differs between the two
						// cases.
						if (sp.getString("workRangeType", "") != null && !"".equals(sp.getString("workRangeType", ""))) {
							checkRecordMap.put("workRangeType",
									sp.getString("workRangeType", null));
						} else {
							checkRecordMap.put("workRangeType", work_range_type);
						}
						// Sign-in sends the position under workonGps with workOnOrOff 0, and
						// sign-out uses workoffGps with 1. The position text is
						// latitude,longitude, for example 31.24,121.47.
						if (signType == ATTENDANCE_SIGN_IN) {
							checkRecordMap.put("workonGps", mLatitude+","+mLongitude);
							checkRecordMap.put("workOnOrOff", "0");
						} else {
							checkRecordMap.put("workoffGps", mLatitude+","+mLongitude);
							checkRecordMap.put("workOnOrOff", "1");
						}
						// The whole map goes as one JSON string in arg0.
						rpc.addProperty("arg0",
								FastJsonUtils.createJsonString(checkRecordMap));
						Message msg;
						// 调用WebService接口开始
						try {
							SoapObject detail = (SoapObject) WebServiceUtils
									.getServiceInfo(endPoint, soapAction, rpc)
									.bodyIn;
							// The reply's return property holds a JSON object with code and
							// message. A non-numeric code throws and is handled as a failure
							// below.
							String returnResult = detail.getProperty("return")
									.toString();// 获取WebService返回结果
							JSONObject jsonObject = JSON
									.parseObject(returnResult);// 解析返回结果
							int code = Integer.parseInt(jsonObject
									.getString("code"));
							String returnMessage = jsonObject.getString("message");
							msg = new Message();
							// Codes 0 and 1 map to failure or success for the current signType.
							// Codes 2, 3 and 4 map to fixed messages whatever the signType. Any
							// other code sends no message, which leaves the progress label on
							// screen.
							switch (code) {
							case 0:
								if (signType == ATTENDANCE_SIGN_IN) {
									msg.what = ATTENDANCE_SIGN_IN_FAIL;
									msg.obj = returnMessage;
									mHandleBusiness.sendMessage(msg);
								} else {
									msg.what = ATTENDANCE_SIGN_OUT_FAIL;
									msg.obj = returnMessage;
									mHandleBusiness.sendMessage(msg);
								}

								break;

							case 1:
								if (signType == ATTENDANCE_SIGN_IN) {
									msg.what = ATTENDANCE_SIGN_IN_SUCCESS;
									msg.obj = returnMessage;
									mHandleBusiness.sendMessage(msg);
								} else {
									msg.what = ATTENDANCE_SIGN_OUT_SUCCESS;
									msg.obj = returnMessage;
									mHandleBusiness.sendMessage(msg);
								}
								break;

							case 2:
								msg.what = ATTENDANCE_SIGN_IN_ALREADY;
								msg.obj = returnMessage;
								mHandleBusiness.sendMessage(msg);
								break;
							case 3:
								msg.what = ATTENDANCE_SIGN_OUT_ALREADY;
								msg.obj = returnMessage;
								mHandleBusiness.sendMessage(msg);
								break;
							case 4:
								msg.what = ATTENDANCE_SIGN_IN_NOT_COMMIT;
								msg.obj = returnMessage;
								mHandleBusiness.sendMessage(msg);
								break;
							default:
								break;
							}
						} catch (Exception e) {
							// Hides the progress at once. The failure message posted next hides it
							// again and shows the exception text.
							runOnUiThread(() -> initStateHide());
							msg = new Message();
							msg.obj = "系统异常，请联系管理员：" + e.getMessage();
							if (signType == ATTENDANCE_SIGN_IN) {
								msg.what = ATTENDANCE_SIGN_IN_FAIL;
								mHandleBusiness.sendMessage(msg);
							} else {
								msg.what = ATTENDANCE_SIGN_OUT_FAIL;
								mHandleBusiness.sendMessage(msg);
							}
							e.printStackTrace();
						}
					}
				}).start();
	}

	/**
	 * Posts to the handler from a new thread, so the location request itself starts on the main
	 * thread.
	 */
	private void getGpsByBaidu() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				requestPosition(signType);
			}
		}).start();
	}

	private void requestPosition(int type) {
		try {
			signType = type;
			mHandleBusiness.sendEmptyMessage(ATTENDANCE_BAIDU_POSITION_MESSAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates when the screen is destroyed.
		GPSUtil.getInstances().stopLocation();
	}

	private AppUser findUser(String username) {
		// Returns the first AppUser whose passport equals the given name.
		return db.findAll(AppUser.class, "passport='" + username + "'")
				.get(0);
	}

}
