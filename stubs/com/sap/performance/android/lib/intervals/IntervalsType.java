package com.sap.performance.android.lib.intervals;

/**
 * Stand-in for the performance agent library (outside code, not the real one): interval types.
 */
public class IntervalsType {
	public static final String EndToEnd = "EndToEnd";
}
