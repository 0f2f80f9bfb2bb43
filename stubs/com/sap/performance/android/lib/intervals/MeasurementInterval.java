package com.sap.performance.android.lib.intervals;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the performance agent library (outside code, not the real one): one named, typed
 * interval, timed from its creation to stop(), with its counters.
 */
public class MeasurementInterval {
	private final String m_sName;
	private final String m_sType;
	private final long m_lStart = System.currentTimeMillis();
	private long m_lEnd = -1;
	private final Map<String, Long> m_oCounters = new LinkedHashMap<String, Long>();

	public MeasurementInterval(String sName, String sType) {
		m_sName = sName;
		m_sType = sType;
	}

	/** Ends the interval; false if it had already ended. */
	public synchronized boolean stop() {
		if (m_lEnd >= 0) {
			return false;
		}
		m_lEnd = System.currentTimeMillis();
		return true;
	}

	public synchronized void setCounterValue(String sCounter, long lValue) {
		m_oCounters.put(sCounter, lValue);
	}

	/** "name type duration ms" with each counter as name=value; "running" while not stopped. */
	@Override
	public synchronized String toString() {
		StringBuilder sb = new StringBuilder(m_sName).append(' ').append(m_sType).append(' ');
		sb.append(m_lEnd < 0 ? "running" : (m_lEnd - m_lStart) + " ms");
		for (Map.Entry<String, Long> oEntry : m_oCounters.entrySet()) {
			sb.append(' ').append(oEntry.getKey()).append('=').append(oEntry.getValue());
		}
		return sb.toString();
	}
}
