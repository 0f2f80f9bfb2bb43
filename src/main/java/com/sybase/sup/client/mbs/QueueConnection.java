/*
 * Sends JsonMessages to the server and hands incoming messages to the listener given through
 * setListener.
 */
package com.sybase.sup.client.mbs;

import com.sybase.afx.json.JsonMessage;

/**
 * A package's message queue to and from the server.
 */
public interface QueueConnection {
	void setListener(MessageListener listener);

	void send(JsonMessage jsonMessage);
}
