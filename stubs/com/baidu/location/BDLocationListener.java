/*
 * Stand-in for the Baidu location SDK (not served by any registry here): receives the fixes that
 * LocationClient delivers.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
