/*
 * Registers one PerformanceRequestListener with the messaging client when an interaction starts
 * and removes that same instance when it stops, so each stop takes away exactly what the start
 * added.
 */
package com.sybase.mobile;

import com.sybase.mo.MessagingClientLib;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceListener;
import com.sybase.sup.client.mbs.PerformanceRequestListener;

/**
 * Times the messaging client's requests while a performance interaction runs.
 */
class PerformanceListener implements PerformanceAgentServiceListener {
	/**
	 * One instance for the whole life of this listener, so that remove is given the object that
	 * add registered.
	 */
	private final PerformanceRequestListener requestListener = new PerformanceRequestListener();

	public void onStartInteraction() {
		MessagingClientLib.getInstance().addRequestListener(requestListener);
	}

	public void onStopInteraction() {
		MessagingClientLib.getInstance().removeRequestListener(requestListener);
	}
}
