package com.sap.performance.android.lib.intervals;

/**
 * Stand-in for the performance agent library (outside code, not the real one): counter names.
 */
public enum KpiConstants {
	TRAFFIC_SENT, TRAFFIC_RECEIVED, TRAFFIC_TOTAL
}
