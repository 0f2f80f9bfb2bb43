/*
 * Pairs a database file path with its connection profile and derives from them the configuration
 * string the engine uses to open, create or drop the database. It is built lazily under the
 * object's lock.
 */
package com.sybase.afx.ulj;

import com.sybase.persistence.ConnectionProfile;

/**
 * A package's database: its file and the connection profile that holds its encryption key.
 */
public class DataSourceInfo {

	private final String databaseFile;
	private final ConnectionProfile profile;
	private String configuration;

	public DataSourceInfo(String databaseFile, ConnectionProfile profile) {
		this.databaseFile = databaseFile;
		this.profile = profile;
	}

	public String getDatabaseFile() {
		return databaseFile;
	}

	public ConnectionProfile getConnectionProfile() {
		return profile;
	}

	/**
	 * The engine's configuration of the database: "DBF=" and the file, then ";DBKEY=" and the
	 * profile's encryption key when it has one. It is made on first use and kept until it is set.
	 */
	public synchronized String getConfiguration() {
		// Synchronized, so two threads cannot build and store the string at the same time.
		if (configuration == null) {
			String key = profile.getProperty("encryptionKey");
			// A file a.udb whose profile has no key gives "DBF=a.udb".
			configuration = "DBF=" + databaseFile + (key == null ? "" : ";DBKEY=" + key);
		}
		return configuration;
	}

	/** Null makes the configuration anew, as after a new encryption key. */
	public synchronized void setConfiguration(String configuration) {
		this.configuration = configuration;
	}
}
