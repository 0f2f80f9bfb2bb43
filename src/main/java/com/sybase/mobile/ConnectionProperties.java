/*
 * Holds the server address and credentials as plain fields with getters and setters. Values are
 * stored as given, with no check or copy: an unset string reads as null and an unset port as 0.
 * The HTTP headers are held by reference, so headers added to that StringProperties after
 * setHttpHeaders show up in later getHttpHeaders calls.
 */
package com.sybase.mobile;

import com.sybase.collections.StringProperties;
import com.sybase.persistence.LoginCredentials;

/**
 * The settings used to register the application with the server and to connect to it. The
 * application fills in the server, port, user name and password or activation code before
 * registerApplication; Application adds the X-SUP-APPCID header when it is initialized. The farm
 * id, URL suffix, network protocol, HTTP cookies and HTTP credentials, which no job here needs,
 * read as not set.
 */
public class ConnectionProperties {
	private String serverName;
	private int portNumber;
	private String userName;
	private String password;
	private String activationCode;
	private StringProperties httpHeaders;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String value) {
		serverName = value;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int value) {
		portNumber = value;
	}

	public String getFarmId() {
		// No field backs this getter; it returns null on every instance.
		return null;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		userName = value;
	}

	/**
	 * The getter is named getPassWord and the setter setPassword; both use the same field.
	 */
	public String getPassWord() {
		return password;
	}

	public void setPassword(String value) {
		password = value;
	}

	/**
	 * With an activation code the device registers when it connects; without one it registers with
	 * the password.
	 */
	public String getActivationCode() {
		// Null until setActivationCode is called; the setter stores whatever it is given, null
		// included.
		return activationCode;
	}

	public void setActivationCode(String value) {
		activationCode = value;
	}

	public String getUrlSuffix() {
		return null;
	}

	public String getNetworkProtocol() {
		return null;
	}

	public StringProperties getHttpHeaders() {
		return httpHeaders;
	}

	public void setHttpHeaders(StringProperties value) {
		httpHeaders = value;
	}

	public StringProperties getHttpCookies() {
		return null;
	}

	public LoginCredentials getHttpCredentials() {
		return null;
	}
}
