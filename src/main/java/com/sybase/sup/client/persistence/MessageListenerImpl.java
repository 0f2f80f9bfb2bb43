/*
 * Turns each incoming server message into a background synchronization of the package database,
 * unless its SUPObjCmd header is reregister.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.json.JsonMessage;
import com.sybase.sup.client.mbs.MessageListener;
import com.sybase.sup.client.mbs.SupHandler;

/**
 * Hears the server's messages to a package database: a message tells that the server has data for
 * the package, so a background synchronization begins. The "reregister" that the queue connection
 * sends itself when the messaging client starts needs nothing in a package that synchronizes this way.
 */
public class MessageListenerImpl implements MessageListener {
	private final RbsDatabaseDelegate db;

	public MessageListenerImpl(RbsDatabaseDelegate db) {
		this.db = db;
	}

	public void onMessage(JsonMessage message) {
		String command = message.getHeaders().getString("SUPObjCmd");
		SupHandler.getInstance().logText("MessageListenerImpl: " + command + " for " + db, 4);
		// The literal comes first, so a message without the header (a null command) also starts a
		// synchronization; the level 4 log line is written for every message.
		if (!"reregister".equals(command)) {
			db.beginSynchronize();
		}
	}
}
