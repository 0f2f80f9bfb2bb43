/*
 * Wraps the performance library's agent for Android behind one lazily created instance. The
 * constructor turns on the agent's reporting and console log file. startInteraction notifies the
 * optional listener, raises the static isEnabled flag and opens a memory trace, an interaction
 * step and an "EndToEnd" interval. stopInteraction closes them in reverse order and then clears
 * the flag. startInterval and stopInterval pass through to the agent only while that flag is
 * raised, so named intervals only count between those two calls.
 */
package com.sybase.mobile.util.perf.impl;

import android.content.Context;

import com.sap.performance.android.lib.PerformanceAgent;
import com.sap.performance.android.lib.PerformanceAgentImpl;
import com.sap.performance.android.lib.intervals.IntervalsType;
import com.sap.performance.android.lib.intervals.KpiConstants;
import com.sybase.mobile.util.perf.PerformanceAgentService;

/* implements the Android specific functionality to start/stop PA measurements */
public class PerformanceAgentServiceImpl implements PerformanceAgentService {
	// Singleton instance of this service
	private static PerformanceAgentServiceImpl _instance;
	/**
	 * Static and public, so it is one flag for the whole process; it is raised by startInteraction
	 * and cleared by stopInteraction.
	 */
	public static boolean isEnabled = false;

	// Phase Measure Names
	public static String PersistenceRead = "PersistenceRead";
	public static String PersistenceWrite = "PersistenceWrite";
	public static String HttpRequest = "HttpRequest";
	public static String SubmitPending = "SubmitPending";
	public static String CancelPending = "CancelPending";
	public static String Transaction = "Transaction";

	// Counter Measure Names
	public static String COUNTER_TRAFFIC_SENT = KpiConstants.TRAFFIC_SENT.toString();
	public static String COUNTER_TRAFFIC_RECEIVED = KpiConstants.TRAFFIC_RECEIVED.toString();
	public static String COUNTER_TRAFFIC_TOTAL = KpiConstants.TRAFFIC_TOTAL.toString();

	/**
	 * Taken from the library's own singleton as a field initializer, which runs before the
	 * constructor body uses it.
	 */
	private PerformanceAgent _delegate = PerformanceAgentImpl.getInstance();
	// Listener for external clients
	private PerformanceAgentServiceListener _listener = null;
	/**
	 * Starts true, so calling enableIntervalMeasurement before any disable leaves the agent
	 * untouched and returns false.
	 */
	private boolean intervalMeasurementEnabled = true;

	private PerformanceAgentServiceImpl() {
		_delegate.setReportingBehaviour(true, true);
		_delegate.enableConsoleLogfile();
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/**
	 * The first call builds the instance; every later call returns that same object.
	 */
	public static PerformanceAgentServiceImpl getInstance() {
		if (_instance == null) {
			_instance = new PerformanceAgentServiceImpl();
		}
		return _instance;
	}

	public PerformanceAgent getDelegate() {
		return _delegate;
	}

	public void SetListener(PerformanceAgentServiceListener listener) {
		this._listener = listener;
	}

	@Override
	public void startInteraction(String intrName) {
		if (_listener != null)
			_listener.onStartInteraction();

		// Raised before the agent calls, so intervals may be started right after startInteraction
		// returns.
		isEnabled = true;

		_delegate.enableMemoryTrace();
		_delegate.startInteractionStep(intrName);
		_delegate.startInterval("EndToEnd", IntervalsType.EndToEnd);
	}

	@Override
	public void stopInteraction() {
		if (_listener != null)
			_listener.onStopInteraction();
		
		// Closes the interval opened last in startInteraction, before the interaction step it sits
		// in is stopped.
		_delegate.stopInterval("EndToEnd");
		_delegate.stopInteractionStep();
		_delegate.disableMemoryTrace();

		// Cleared last; from here on startInterval and stopInterval do nothing.
		isEnabled = false;
	}

	public void startInterval(String name, String type) {
		// Outside an interaction the call is silently dropped, and a stopInterval made after
		// stopInteraction is dropped as well.
		if (isEnabled == true)
			_delegate.startInterval(name, type);
	}

	public void stopInterval(String name) {
		if (isEnabled == true)
			_delegate.stopInterval(name);
	}

	@Override
	public void setApplicationName(String applicationName) {
		_delegate.setApplicationName(applicationName);
	}

	@Override
	public void setApplicationContext(Context applicationContext) {
		_delegate.setContext(applicationContext);
	}

	/**
	 * Returns true only when it actually switches measurement on: after one disable, the next
	 * enable returns true and a second enable returns false.
	 */
	public boolean enableIntervalMeasurement() {
		boolean enableStateChanged = true;

		// check if interval measurement is already enabled
		if (intervalMeasurementEnabled) {
			enableStateChanged = false;
		} else {
			_delegate.enableIntervalMeasurement();
			intervalMeasurementEnabled = true;
		}

		return enableStateChanged;
	}

	/**
	 * Mirror of enableIntervalMeasurement: it returns true only when measurement was on and is now
	 * switched off.
	 */
	public boolean disableIntervalMeasurement() {
		boolean disableStateChanged = false;

		// check if interval measurement is already enabled
		if (intervalMeasurementEnabled) {
			_delegate.disableIntervalMeasurement();
			intervalMeasurementEnabled = false;
			disableStateChanged = true;
		}

		return disableStateChanged;
	}

}
