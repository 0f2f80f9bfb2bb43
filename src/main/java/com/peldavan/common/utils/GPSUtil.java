/*
 * Starts location lookups in two ways: through the Baidu LocationClient with a fixed set of
 * options, or through Android's LocationManager by asking for GPS updates. One lazily created
 * instance holds the current client and manager, so stopLocation on that instance can stop the
 * client that getLocation started. The GPS path first checks that the GPS provider is on. If it is
 * off, it shows a prompt and opens the system location settings, and requests no updates. A GPS
 * status listener logs start, stop, first fix and the number of satellites found.
 */
package com.peldavan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Iterator;

public class GPSUtil {
	private static final String TAG = "GPSUtil";
	/**
	 * Created on the first getInstances call and then returned by every later call.
	 */
	private static GPSUtil mInstances;

	private LocationClient mLocClient;
	private LocationManager mLocationManager;

	public static GPSUtil getInstances(){
		if(mInstances == null){
			mInstances = new GPSUtil();
		}
		return mInstances;
	}

	public void getLocation(Activity context, BDLocationListener listener){
		// Each call stops the client of the call before and replaces mLocClient, so at most one
		// client runs and stopLocation stops it.
		stopLocation();
		mLocClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		// Scan span of 500; the client takes this as the interval between repeated fixes, so
		// results keep arriving until stopLocation is called.
		option.setScanSpan(500);
		option.disableCache(true);// 禁止启用缓存定位
		option.setPriority(2);//使用网络
		option.setPoiNumber(10);	//最多返回POI个数
		option.disableCache(true);//禁止启用缓存定位
		mLocClient.setLocOption(option);

		// The listener is registered before start, so it also receives the first result.
		mLocClient.registerLocationListener(listener);
		mLocClient.start();
	}
	
	public void stopLocation(){
		if(mLocClient != null) {
			mLocClient.stop();
		}
	}
	
	/**
	 * Uses the GPS provider directly; the caller's LocationListener receives the fixes and the
	 * class's own status listener logs the engine events.
	 */
	public void getLocationByGPS(Activity context, LocationListener locationListener){
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean enable = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if(!enable){
			Toast.makeText(context, "请开启手机GPS功能...", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// Request code 0; the result returns to the activity's onActivityResult, and this
			// method is not retried, so the caller must call it again once the user has switched
			// GPS on.
			context.startActivityForResult(intent, 0);
		}else{
			// With enabledOnly true, the best provider is chosen only from enabled providers that
			// match getCriteria; it is used only for the last-known lookup, while the updates
			// below always go to GPS_PROVIDER.
			String provider = mLocationManager.getBestProvider(getCriteria(), true);
			mLocationManager.getLastKnownLocation(provider);
			mLocationManager.addGpsStatusListener(listener);
			// At least 100 ms and 1 metre between updates.
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 100, 1, locationListener);
		}
	}
	
    /**
     * Reads mLocationManager, so it only works after getLocationByGPS has set that field.
     */
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch(event){
            case GpsStatus.GPS_EVENT_STARTED://定位启动

                Log.i(TAG,"定位启动");
                break;
            case GpsStatus.GPS_EVENT_STOPPED://定位结束

                Log.i(TAG,"定位结束");
                break;
            case GpsStatus.GPS_EVENT_FIRST_FIX://第一次定位

                Log.i(TAG,"第一次定位");
                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS://卫星状态改变

                Log.i(TAG,"卫星状态改变");
                GpsStatus gpsStatus=mLocationManager.getGpsStatus(null);//获取当前状态
                int maxSatellites = gpsStatus.getMaxSatellites();//获取卫星颗数的默认最大值
                Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();//创建一个迭代器保存所有卫星
                int count = 0;
                // Counting stops once count exceeds maxSatellites, so the logged number is at most
                // maxSatellites + 1.
                while (iters.hasNext() && count <= maxSatellites) {
                    iters.next();
                    count ++;
                }
                Log.i(TAG,"搜索到："+count+"颗卫星");
                break;
            }
            
        }
    };
	
	private Criteria getCriteria(){
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置为最大精度
		criteria.setSpeedRequired(false);//设置是否要求速度
		criteria.setAltitudeRequired(false);//设置是否要求海拔
		criteria.setBearingRequired(false);//设置是否要求方位
		criteria.setCostAllowed(false);//设置是否允许运营商收费
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		return criteria;
	}
}
