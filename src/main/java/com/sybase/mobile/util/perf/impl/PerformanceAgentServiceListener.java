/*
 * Two callbacks with no arguments, one marking where an interaction begins and one where it ends.
 */
package com.sybase.mobile.util.perf.impl;

/**
 * Told by PerformanceAgentServiceImpl when an interaction starts and stops.
 */
public interface PerformanceAgentServiceListener {
	void onStartInteraction();

	void onStopInteraction();
}
