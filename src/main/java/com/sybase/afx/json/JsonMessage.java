/*
 * Mutable holder that pairs a header object with content of any type. Nothing here checks or
 * converts either one, and both start null.
 */
package com.sybase.afx.json;

/**
 * A message of the server's message channel: its headers and its content.
 */
public class JsonMessage {

	private JsonObject headers;
	private Object content;

	public JsonObject getHeaders() {
		return headers;
	}

	public void setHeaders(JsonObject headers) {
		this.headers = headers;
	}

	public Object getContent() {
		return content;
	}

	public void setContent(Object content) {
		this.content = content;
	}
}
