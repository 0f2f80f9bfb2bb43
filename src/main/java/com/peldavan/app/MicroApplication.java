/*
 * Holds process-wide state for the app. onCreate initializes the Frontia SDK, publishes itself as
 * the static instance, takes the activity stack manager, reads the device ID, creates a location
 * client and loads a properties file from a raw resource. Configuration lookups combine a key with
 * the DEV_MODEL meta-data value, so one file can hold entries for several modes. Activities are
 * recorded both in the stack manager and in a local list. exit asks the manager to exit and
 * finishes each listed activity.
 */
package com.peldavan.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.LocationClient;
import com.peldavan.R;
import com.peldavan.base.ActivityStackManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MicroApplication extends Application {
	private static final String TAG = "MyApplication";
	private static MicroApplication instance = null;
	private static ActivityStackManager activityManager = null;
	public LocationClient mLocationClient = null;
	private String deviceIMEI;
	private Properties config = new Properties();
	private List<Activity> mList;


	
	/**
	 * 获取MicroApplication的单例对象
	 * 
	 * @return 单例对象
	 */
	public static synchronized MicroApplication getInstance() {
		// Only logs the missing instance: callers that run before onCreate get null back and must
		// handle it.
		if (instance == null) {
			Log.d(TAG, "Application == null");
		}
		return instance;
	}
	
	public ActivityStackManager getActivityManager()
	{
		return activityManager;
	}

	/**
	 * The list is created on first use, and add does not check for duplicates, so registering an
	 * activity twice lists it twice.
	 */
	public void addActvity(Activity activity) {
		if (mList==null) {
			mList=new ArrayList<Activity>();
		}
		mList.add(activity);
	}

	public void removeActivity(Activity activity) {
		if (mList!=null) {
			mList.remove(activity);
		}
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
       FrontiaApplication.initFrontiaApplication(this);
		Log.d(TAG, "onCreate");
		// getInstance returns non-null only from this point on.
		instance = this;
		activityManager = ActivityStackManager.getInstance();
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);//获取imei码
		// Read once here; getDeviceIMEI returns this cached value.
		deviceIMEI = tm.getDeviceId();
		Log.d(TAG, "Device IEMI:[" + deviceIMEI + "]");
		
		mLocationClient = new LocationClient(this);
		// Runs last, so getConfigValue returns null for every key until onCreate has finished.
		loadConfig();
	}
	/**
	 * 功能：获取开发模式
	 * @return 开发模式
	 */
	public String getDevModel()
	{
		// The "DEBUG" default is kept only when the package lookup throws; if the meta-data lacks
		// DEV_MODEL, Bundle.getString returns null and replaces it.
		String value = "DEBUG";
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			value = appInfo.metaData.getString("DEV_MODEL");
		} catch (PackageManager.NameNotFoundException e) {
			
			Log.e(TAG,"获取开发模式失败",e);
		}
		
		return value;
	}
	/**
	 * 功能：获取配置值
	 */
	public String getConfigValue(String key)
	{
		// Example: key "server" in mode "release" gives "server_release", upper-cased to
		// "SERVER_RELEASE"; a null key becomes "NULL_RELEASE".
		StringBuilder sName = new StringBuilder(String.valueOf(key));
		sName.append("_").append(getDevModel());
		
		return config.getProperty(sName.toString().toUpperCase());
	}
	/**
	 * 功能：从配置文件中加载数据
	 */
	private void loadConfig()
	{
		InputStream in = null;
		try
		{
			in = this.getResources().openRawResource(R.raw.config);
			// If loading fails, config stays empty and every lookup returns null.
			config.load(in);
		}
		catch(IOException e)
		{
			Log.e(TAG, "load properties error", e);
		
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch(IOException e)
				{
				}
			}
		}
	}
	/**
	 * Finishes both the stack manager's activities and every activity recorded through addActvity
	 * and not yet destroyed (onDestroy calls removeActivity).
	 */
	public void exit() {
		activityManager.exitActivity();
		if (mList!=null) {
			for (Activity activity : mList) {
				activity.finish();
			}
		}
		
	}

	public Activity getActivity() {
		return activityManager.currentActivity();
	}

	public void setmLocationClient(LocationClient mLocationClient) {
		this.mLocationClient = mLocationClient;
	}

	public String getDeviceIMEI() {
		return deviceIMEI;
	}
	public void clearUserInfo(){	
		// Only requests a garbage collection; no fields are cleared here.
		System.gc();
	}
}
