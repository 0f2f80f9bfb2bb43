/*
 * Keeps a package's user name and password in fields and copies them to and from the package's
 * local storage under fixed variable names. The setters only change the fields;
 * saveUserNamePassword writes them, load reads them back, and reset writes nulls.
 * getAllPersonalizationKeys reads the fields, so it shows stored values only after load or a
 * setter.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.json.JsonObject;

/**
 * The personalization parameters of a package: the user name and password that it synchronizes
 * with, sent to the server with each synchronization and kept in the package's local storage.
 */
public class AbstractPersonalizationParameters {
	private static final String USERNAME = "pp_username";
	private static final String PASSWORD = "pp_password";

	private final LocalStorage storage;
	private String username;
	private String password;

	public AbstractPersonalizationParameters(DatabaseDelegate db) {
		storage = new LocalStorage(db);
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void saveUserNamePassword() {
		store(USERNAME, username);
		store(PASSWORD, password);
	}

	/** Reads the stored user name and password. */
	public void load() {
		username = value(USERNAME);
		password = value(PASSWORD);
	}

	/** Forgets the user name and password. */
	public void reset() {
		username = null;
		password = null;
		saveUserNamePassword();
	}

	/** The parameters by name. */
	public JsonObject getAllPersonalizationKeys() {
		JsonObject keys = new JsonObject();
		keys.put("username", username);
		keys.put("password", password);
		return keys;
	}

	/**
	 * Updates an existing variable or else creates one, so repeated saves never add a second
	 * variable of the same name.
	 */
	private void store(String name, String value) {
		LocalStorage.Variable variable = storage.find(name);
		if (variable == null) {
			storage.createVariable(name, value);
		} else {
			variable.setVarValue(value);
		}
	}

	private String value(String name) {
		LocalStorage.Variable variable = storage.find(name);
		// A variable that was never stored reads as null.
		return variable == null ? null : variable.getVarValue();
	}
}
