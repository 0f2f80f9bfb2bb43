package com.sybase.mobile;

import com.sybase.collections.StringProperties;
import com.sybase.persistence.LoginCredentials;

/**
 * The settings used to register the application with the server and to connect to it. The
 * application fills them in before registerApplication; Application adds the X-SUP-APPCID header
 * when it is initialized.
 */
public class ConnectionProperties {
	private String serverName;
	private int portNumber;
	private String farmId;
	private String userName;
	private String password;
	private String activationCode;
	private String urlSuffix;
	private String networkProtocol;
	private StringProperties httpHeaders;
	private StringProperties httpCookies;
	private LoginCredentials httpCredentials;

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
		return farmId;
	}

	public void setFarmId(String value) {
		farmId = value;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		userName = value;
	}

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
		return activationCode;
	}

	public void setActivationCode(String value) {
		activationCode = value;
	}

	public String getUrlSuffix() {
		return urlSuffix;
	}

	public void setUrlSuffix(String value) {
		urlSuffix = value;
	}

	/** "http" or "https". */
	public String getNetworkProtocol() {
		return networkProtocol;
	}

	public void setNetworkProtocol(String value) {
		networkProtocol = value;
	}

	public StringProperties getHttpHeaders() {
		return httpHeaders;
	}

	public void setHttpHeaders(StringProperties value) {
		httpHeaders = value;
	}

	public StringProperties getHttpCookies() {
		return httpCookies;
	}

	public void setHttpCookies(StringProperties value) {
		httpCookies = value;
	}

	/** The HTTP authentication of the synchronization's requests; null for none. */
	public LoginCredentials getHttpCredentials() {
		return httpCredentials;
	}

	public void setHttpCredentials(LoginCredentials value) {
		httpCredentials = value;
	}
}
