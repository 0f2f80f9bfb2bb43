/*
 * Holds one traced request and response: timestamps, byte counts, bodies, status code, headers and
 * a passport. Headers come either as a preformatted string or one by one into lazily created maps.
 * When no string was set, the header getters build one from the map on first read, as "key: value"
 * lines ending in CRLF. The passport supplies the encoded value and the transaction id hex, both
 * null until a passport is set.
 */
package com.sybase.mobile.util.e2etrace.impl;

import com.sap.smd.e2e.trace.passport.IPassport;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Container to hold all the information pertaining to a request and the
 * response.
 * 
 */
public class E2ETraceMessage {


	/**
	 * getDuration subtracts firstByteSent from lastByteRcvd, so both must be set in the same time
	 * units; for example, sent at 1000 and last received at 1250 gives 250.
	 */
	protected long firstByteSent;
	protected long lastByteSent;
	protected long firstByteRcvd;
	protected long lastByteRcvd;
	
	
	protected long _sentBytes = 0;
	protected long _recvBytes = 0;
	
	
	protected String requestContent;
	protected String responseContent;
	/**
	 * Stays 200 unless setResponseCode is called.
	 */
	protected int responseCode = 200;

	/**
	 * Created on the first addRequestHeader or addResponseHeader call and null before that.
	 */
	protected Map<String, String> requestHeaderMap;
	protected Map<String, String> responseHeaderMap;

	private IPassport passport ;

	/**
	 * Once these are non-null, the getters return them unchanged, so headers added to the maps
	 * afterwards never appear.
	 */
	protected String requestHeaders;
	protected String responseHeaders;


	public long getFirstByteRcvd() {
		return firstByteRcvd;
	}

	public void setFirstByteRcvd(long firstByteRcvd) {
		this.firstByteRcvd = firstByteRcvd;
	}

	public long getFirstByteSent() {
		return firstByteSent;
	}

	public void setFirstByteSent(long firstByteSent) {
		this.firstByteSent = firstByteSent;
	}

	public long getLastByteRcvd() {
		return lastByteRcvd;
	}

	public void setLastByteRcvd(long lastByteRcvd) {
		this.lastByteRcvd = lastByteRcvd;
	}

	public long getLastByteSent() {
		return lastByteSent;
	}

	public void setLastByteSent(long lastByteSent) {
		this.lastByteSent = lastByteSent;
	}
	
	public long getRecBytes() {
		return _recvBytes;
	}

	public void setRecBytes(long _recvBytes) {
		this._recvBytes = _recvBytes;
	}
	
	public long getSentBytes() {
		return _sentBytes;
	}

	public void setSentBytes(long _sentBytes) {
		this._sentBytes = _sentBytes;
	}
	

	/**
	 * Spans from the first byte sent to the last byte received; the other two timestamps play no
	 * part.
	 */
	public long getDuration() {
		return (lastByteRcvd - firstByteSent);
	}

	public void setRequest(String postData) {
		requestContent = postData;

	}

	public void setResponse(String returnFromServer) {

		responseContent = returnFromServer;
	}

	public String getRequest() {
		return requestContent;
	}

	public String getResponse() {
		return responseContent;
	}

	public void setRequestHeaders(String requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	public void addRequestHeader(String key, String value) {
		Map<String, String> requestHdrMap = getRequestHeaderMap();
		requestHdrMap.put(key, value);
	}

	public void setResponseHeaders(String responseHeaders) {
		this.responseHeaders = responseHeaders;
	}

	public void addResponseHeader(String key, String value) {
		Map<String, String> responseHdrMap = getResponseHeaderMap();
		responseHdrMap.put(key, value);
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getRequestHeaders() {
		// With no string set and a map holding only Host=a, this yields "Host: a\r\n"; with no map
		// it yields "".
		if(requestHeaders == null){
			formRequestHeaderFromMap();
		}		
		return requestHeaders;
	}

	public String getResponseHeaders() {
		if(responseHeaders == null){
			formResponseHeaderFromMap();
		}
		return responseHeaders;
	}

	public String getPassport() {
		return passport != null ? passport.getEncoded() : null;
	}

	/**
	 * Throws if the passport has no transaction id; addMessage uses this value to tie the step to
	 * its transaction.
	 */
	String getTransactionId() {
		return passport != null ? passport.getTransactionId().getHex() : null;
	}

	void setPassport(IPassport passport) {
		this.passport = passport;
	}

	private Map<String, String> getRequestHeaderMap() {
		if (requestHeaderMap == null) {
			requestHeaderMap = new HashMap<String, String>();
		}
		return requestHeaderMap;
	}

	private Map<String, String> getResponseHeaderMap() {
		if (responseHeaderMap == null) {
			responseHeaderMap = new HashMap<String, String>();
		}
		return responseHeaderMap;
	}
	
	private void formRequestHeaderFromMap(){
		if(requestHeaders == null){
			requestHeaders = "";
		}
		if(requestHeaderMap != null){
			 //append \r\n only if existing headers are non-empty.
			 if(requestHeaders != null && !requestHeaders.equals("")){
				 requestHeaders += "\r\n";
			 }
			 Set<String> keySet = requestHeaderMap.keySet();
			 // HashMap iteration order decides the output order, so headers may not come out in
			 // the order they were added.
			 for(String headerKey:keySet){
				 requestHeaders += headerKey + ": "+requestHeaderMap.get(headerKey) +"\r\n";
			 }
		}
	}
	
	private void formResponseHeaderFromMap(){
		if(responseHeaders == null){
			responseHeaders = "";
		}
		if(responseHeaderMap != null){
			 //append \r\n only if existing headers are non-empty.
			 if(responseHeaders != null && !responseHeaders.equals("")){
				 responseHeaders += "\r\n";
			 }
			 Set<String> keySet = responseHeaderMap.keySet();
			 for(String headerKey:keySet){
				 responseHeaders += headerKey + ": "+responseHeaderMap.get(headerKey) +"\r\n";
			 }
		}
	}
}
