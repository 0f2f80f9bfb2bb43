/*
 * Stand-in for the Baidu location SDK (not served by any registry here): one fix, with its time as
 * "yyyy-MM-dd HH:mm:ss". Without a reading, latitude and longitude are Double.MIN_VALUE.
 */
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String time;

	public BDLocation(double latitude, double longitude, String time) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.time = time;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getTime() {
		return time;
	}
}
