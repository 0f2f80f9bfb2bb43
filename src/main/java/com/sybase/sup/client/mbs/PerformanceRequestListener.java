/*
 * Measures each messaging request as a performance interval, named from a shared counter such as
 * "Moca Callback 0", then "Moca Callback 1". BeginRequest starts the interval only when the
 * performance agent is enabled. EndResponse or Interrupted stops it and stores the request's byte
 * counts as traffic counters. The map keyed by RequestInfo links each start to its stop.
 */
package com.sybase.sup.client.mbs;

import com.sap.performance.android.lib.intervals.MeasurementInterval;
import com.sybase.mo.MessagingClientListeners;
import com.sybase.mo.RequestInfo;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PerformanceRequestListener implements MessagingClientListeners.RequestListener
{
    /**
     * Maps each in-flight request to its interval name so the stop callback can find the interval
     * it started. Synchronized, as requests begin and end on different threads.
     */
    private Map<RequestInfo, String>	m_oStarted = Collections.synchronizedMap(new HashMap<RequestInfo, String>());
    private final String			INTERVAL_NAME_BASE = "Moca Callback ";
    /**
     * Incremented only inside the synchronized getNewReqNum, so two concurrent requests never get
     * the same interval name.
     */
    private volatile int			iReqNum = 0;
    PerformanceAgentServiceImpl		m_oPerformanceAgentService;
    
    public PerformanceRequestListener()
    {
	m_oPerformanceAgentService = PerformanceAgentServiceImpl.getInstance();
    }
    @Override
    public void BeginRequest(RequestInfo oInfo)
    {
	if (m_oPerformanceAgentService.isEnabled()) startRequestInterval(oInfo);
    }
    @Override
    public void EndRequest(RequestInfo oInfo)
    {
	// Part of the interface. not needed.
    }
    @Override
    public void BeginResponse(RequestInfo oInfo)
    {
	// Part of the interface. not needed.
    }
    @Override
    public void EndResponse(RequestInfo oInfo)
    {
	if (m_oPerformanceAgentService.isEnabled()) stopRequestInterval(oInfo);
    }
    @Override
    public void Interrupted(RequestInfo oInfo,Exception x)
    {
	// Runs whether or not the agent is enabled; if no interval was started for this request, the
	// map lookup finds nothing and nothing happens.
	stopRequestInterval(oInfo);
    }
    
    private synchronized int getNewReqNum()
    {
	return iReqNum++;
    }
    private void startRequestInterval(RequestInfo oInfo)
    {
	String sInterval = INTERVAL_NAME_BASE + getNewReqNum();
	
	m_oStarted.put(oInfo, sInterval);
	m_oPerformanceAgentService.startInterval(
	    sInterval, PerformanceAgentServiceImpl.HttpRequest
	);
    }
    private void stopRequestInterval(RequestInfo oInfo)
    {
	// Removing the entry means each interval is stopped at most once; a later EndResponse after
	// Interrupted finds null.
	String sInterval = m_oStarted.remove(oInfo);
	
	if (sInterval != null)
	{
	    MeasurementInterval oInterval = m_oPerformanceAgentService.getDelegate().getInterval(sInterval);
	    // If the agent holds no interval under this name, nothing is stopped or recorded.
	    if (oInterval != null)
	    {
		m_oPerformanceAgentService.stopInterval(sInterval);
		oInterval.setCounterValue(PerformanceAgentServiceImpl.COUNTER_TRAFFIC_SENT,oInfo.RequestByteCount);
		oInterval.setCounterValue(PerformanceAgentServiceImpl.COUNTER_TRAFFIC_RECEIVED,oInfo.ResponseByteCount);
		// Total is the sum of both counts, e.g. 200 bytes sent and 800 received record 1000.
		oInterval.setCounterValue(PerformanceAgentServiceImpl.COUNTER_TRAFFIC_TOTAL,(oInfo.RequestByteCount + oInfo.ResponseByteCount));
	    }
	}

    }
}
