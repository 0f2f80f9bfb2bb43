/*
 * Implemented by whoever reads a queue connection's messages; each message arrives as one
 * JsonMessage.
 */
package com.sybase.sup.client.mbs;

import com.sybase.afx.json.JsonMessage;

/**
 * Receives the server's messages for a package's queue connection.
 */
public interface MessageListener {
	void onMessage(JsonMessage message);
}
