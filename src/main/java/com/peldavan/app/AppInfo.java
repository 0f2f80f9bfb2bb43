/*
 * Holds the version record the server returns: an integer code, a name, a download address and
 * release text, each read and written through plain accessors with no checks.
 */
package com.peldavan.app;

/**
 * 服务器返回的版本信息（mobileLogin.htm 的 appInfo）。
 */
public class AppInfo {
	/**
	 * Primitive int, so a record whose code was never set reads as 0.
	 */
	private int version_code;
	private String version_name;
	private String version_url;
	private String version_content;

	public int getVersion_code() {
		return version_code;
	}

	public void setVersion_code(int version_code) {
		this.version_code = version_code;
	}

	public String getVersion_name() {
		return version_name;
	}

	public void setVersion_name(String version_name) {
		this.version_name = version_name;
	}

	public String getVersion_url() {
		return version_url;
	}

	public void setVersion_url(String version_url) {
		this.version_url = version_url;
	}

	public String getVersion_content() {
		return version_content;
	}

	public void setVersion_content(String version_content) {
		this.version_content = version_content;
	}
}
