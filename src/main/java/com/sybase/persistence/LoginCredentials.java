/*
 * An immutable pair: both fields are final and set once by the constructor, which does not check
 * either for null.
 */
package com.sybase.persistence;

/**
 * A user name and password, such as those of HTTP authentication.
 */
public class LoginCredentials {
	private final String userName;
	private final String password;

	public LoginCredentials(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
