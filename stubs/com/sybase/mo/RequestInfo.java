package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the traffic of one
 * MO request, as request listeners see it.
 */
public class RequestInfo {
	public long RequestByteCount;
	public long ResponseByteCount;
}
