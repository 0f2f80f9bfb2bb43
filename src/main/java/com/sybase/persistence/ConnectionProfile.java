/*
 * Keeps string settings in a map, with typed getters that parse on read and fall back to defaults
 * when a setting is absent. Settings arrive by name, by copying another profile or from
 * ApplicationSettings. The sync profile is a separate, lazily created instance with its own map,
 * so a value set on one profile does not affect the other. The login certificate is kept beside
 * the map and is not a named setting.
 */
package com.sybase.persistence;

import com.sybase.afx.util.BooleanUtil;
import com.sybase.afx.util.NumberUtil;
import com.sybase.mobile.ApplicationSettings;
import com.sybase.mobile.ConnectionPropertyType;

import java.util.HashMap;

/**
 * The settings of a package's database connection by name, with a second profile for its
 * synchronization.
 */
public class ConnectionProfile {

	/**
	 * A removed setting and one never set look the same: every getter treats both as absent.
	 */
	private final HashMap<String, String> properties = new HashMap<String, String>();
	private ConnectionProfile syncProfile;
	private LoginCertificate certificate;

	public String getProperty(String name) {
		return properties.get(name);
	}

	public String getProperty(String name, String defaultValue) {
		String value = properties.get(name);
		return value == null ? defaultValue : value;
	}

	public String getString(String name) {
		return getProperty(name);
	}

	/** A null value removes the setting. */
	public void setProperty(String name, String value) {
		if (value == null) {
			properties.remove(name);
		} else {
			properties.put(name, value);
		}
	}

	public boolean getBoolean(String name, boolean defaultValue) {
		String value = properties.get(name);
		// Only an absent setting yields the default; any stored text goes to
		// BooleanUtil.getBoolean.
		return value == null ? defaultValue : BooleanUtil.getBoolean(value);
	}

	private int getInt(String name, int defaultValue) {
		String value = properties.get(name);
		// The text is parsed on each read, since setProperty stores any text as it is.
		return value == null ? defaultValue : NumberUtil.getInt(value);
	}

	/** Copies the settings and the certificate of the profile (none for null) over those of this one. */
	public void applyProperties(ConnectionProfile profile) {
		if (profile != null) {
			// putAll overwrites settings of the same name and keeps the rest, so this profile ends
			// with the union, the argument's values winning.
			properties.putAll(profile.properties);
			// A null certificate in the source leaves this profile's certificate in place.
			if (profile.certificate != null) {
				certificate = profile.certificate;
			}
		}
	}

	/**
	 * Copies the sync server, port, network protocol and stream settings and the domain that the
	 * settings hold.
	 */
	public void applyProperties(ApplicationSettings settings) {
		// Each setting is written only when the ApplicationSettings value is non-null, so unset
		// application values leave existing entries untouched.
		setIfNotNull("serverName", settings.getStringProperty(ConnectionPropertyType.Sync_ServerName));
		Integer port = settings.getIntegerProperty(ConnectionPropertyType.Sync_PortNumber);
		// The port is stored as decimal text, 8000 becoming "8000", which getPortNumber parses
		// back.
		setIfNotNull("portNumber", port == null ? null : port.toString());
		setIfNotNull("networkProtocol", settings.getStringProperty(ConnectionPropertyType.Sync_NetworkProtocol));
		setIfNotNull("networkStreamParams", settings.getStringProperty(ConnectionPropertyType.Sync_NetworkStreamParams));
		setIfNotNull("domainName", settings.getDomainName());
	}

	private void setIfNotNull(String name, String value) {
		if (value != null) {
			properties.put(name, value);
		}
	}

	/**
	 * synchronized so two threads asking at once get the same sync profile rather than each
	 * creating its own.
	 */
	public synchronized ConnectionProfile getSyncProfile() {
		if (syncProfile == null) {
			syncProfile = new ConnectionProfile();
		}
		return syncProfile;
	}

	public String getServerName() {
		return getProperty("serverName");
	}

	public int getPortNumber() {
		// 0 when no port has been set.
		return getInt("portNumber", 0);
	}

	public String getUserName() {
		return getProperty("userName");
	}

	public void setUserName(String value) {
		setProperty("userName", value);
	}

	public String getPassword() {
		return getProperty("password");
	}

	public void setPassword(String value) {
		setProperty("password", value);
	}

	public String getDomainName() {
		return getProperty("domainName");
	}

	/** "http" (the default) or "https". */
	public String getNetworkProtocol() {
		return getProperty("networkProtocol", "http");
	}

	/** Stream settings as key=value pairs joined by ';'. */
	public String getNetworkStreamParams() {
		return getProperty("networkStreamParams");
	}

	public boolean getAsyncReplay() {
		// Absent settings give true here and false for resumeSynchronization.
		return getBoolean("asyncReplay", true);
	}

	public boolean getResumeSynchronization() {
		return getBoolean("resumeSynchronization", false);
	}

	/** The most database connections open at once (4 by default). */
	public int getMaxDbConnections() {
		return getInt("maxDbConnections", 4);
	}

	public void setEncryptionKey(String value) {
		setProperty("encryptionKey", value);
	}

	/** The certificate to log in with in place of the password, or null. */
	public LoginCertificate getCertificate() {
		return certificate;
	}

	public void setCertificate(LoginCertificate value) {
		certificate = value;
	}
}
