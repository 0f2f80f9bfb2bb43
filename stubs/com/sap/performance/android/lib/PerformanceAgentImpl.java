package com.sap.performance.android.lib;

import android.content.Context;
import android.util.Log;

import com.sap.performance.android.lib.intervals.MeasurementInterval;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the performance agent library (outside code, not the real one): times one
 * interaction step at a time and the named intervals started inside it, keeps each interval's
 * counters, and reports finished intervals and steps as lines on the console log (tag
 * "PerformanceAgent") once enableConsoleLogfile has been called.
 */
public class PerformanceAgentImpl implements PerformanceAgent {
	private static final String TAG = "PerformanceAgent";
	private static PerformanceAgentImpl s_oInstance;

	private final Map<String, MeasurementInterval> m_oIntervals = new LinkedHashMap<String, MeasurementInterval>();
	private boolean m_bReportIntervals;
	private boolean m_bReportSteps;
	private boolean m_bConsole;
	private boolean m_bMemoryTrace;
	private boolean m_bIntervals = true;
	private String m_sAppName;
	private Context m_oContext;
	private String m_sStep;
	private long m_lStepStart;
	private long m_lStepMemory;

	public static synchronized PerformanceAgent getInstance() {
		if (s_oInstance == null) {
			s_oInstance = new PerformanceAgentImpl();
		}
		return s_oInstance;
	}

	public synchronized void setReportingBehaviour(boolean bReportIntervals, boolean bReportSteps) {
		m_bReportIntervals = bReportIntervals;
		m_bReportSteps = bReportSteps;
	}

	public synchronized void enableConsoleLogfile() {
		m_bConsole = true;
	}

	public synchronized void setApplicationName(String sName) {
		m_sAppName = sName;
	}

	public synchronized void setContext(Context oContext) {
		m_oContext = oContext;
	}

	public synchronized void enableMemoryTrace() {
		m_bMemoryTrace = true;
	}

	public synchronized void disableMemoryTrace() {
		m_bMemoryTrace = false;
	}

	/** Starts a new step; the intervals of the previous step are dropped. */
	public synchronized void startInteractionStep(String sName) {
		m_sStep = sName;
		m_lStepStart = System.currentTimeMillis();
		m_lStepMemory = usedMemory();
		m_oIntervals.clear();
	}

	/** Ends the step and reports it with every interval it holds, counters included. */
	public synchronized void stopInteractionStep() {
		if (m_sStep == null) {
			return;
		}
		if (m_bReportSteps) {
			StringBuilder sb = new StringBuilder("step ").append(m_sStep).append(' ')
					.append(System.currentTimeMillis() - m_lStepStart).append(" ms");
			if (m_bMemoryTrace) {
				sb.append(" memory ").append(usedMemory() - m_lStepMemory).append(" bytes");
			}
			report(sb.toString());
			for (MeasurementInterval oInterval : m_oIntervals.values()) {
				report("  " + oInterval);
			}
		}
		m_sStep = null;
	}

	public synchronized void startInterval(String sName, String sType) {
		if (m_bIntervals) {
			m_oIntervals.put(sName, new MeasurementInterval(sName, sType));
		}
	}

	public synchronized void stopInterval(String sName) {
		MeasurementInterval oInterval = m_oIntervals.get(sName);
		if (oInterval != null && oInterval.stop() && m_bReportIntervals) {
			report(oInterval.toString());
		}
	}

	public synchronized MeasurementInterval getInterval(String sName) {
		return m_oIntervals.get(sName);
	}

	public synchronized void enableIntervalMeasurement() {
		m_bIntervals = true;
	}

	public synchronized void disableIntervalMeasurement() {
		m_bIntervals = false;
	}

	private long usedMemory() {
		Runtime oRuntime = Runtime.getRuntime();
		return oRuntime.totalMemory() - oRuntime.freeMemory();
	}

	private void report(String sLine) {
		if (m_bConsole) {
			Log.i(TAG, (m_sAppName == null ? "" : m_sAppName + ": ") + sLine);
		}
	}
}
