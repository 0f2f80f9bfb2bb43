package com.sap.performance.android.lib;

import android.content.Context;

import com.sap.performance.android.lib.intervals.MeasurementInterval;

/**
 * Stand-in for the performance agent library (outside code, not the real one): the agent's
 * contract as the SDK calls it. PerformanceAgentImpl does the work.
 */
public interface PerformanceAgent {
	void setReportingBehaviour(boolean bReportIntervals, boolean bReportSteps);

	void enableConsoleLogfile();

	void setApplicationName(String sName);

	void setContext(Context oContext);

	void enableMemoryTrace();

	void disableMemoryTrace();

	void startInteractionStep(String sName);

	void stopInteractionStep();

	void startInterval(String sName, String sType);

	void stopInterval(String sName);

	MeasurementInterval getInterval(String sName);

	void enableIntervalMeasurement();

	void disableIntervalMeasurement();
}
