/*
 * Implements CallbackHandler with empty login callbacks and an onSynchronize that always returns
 * 1. The database delegate only labels the log output and can be replaced with
 * setDatabaseDelegate.
 */
package com.sybase.persistence;

import android.util.Log;

import com.sybase.collections.GenericList;
import com.sybase.sup.client.persistence.DatabaseDelegate;

/**
 * The callback handler of a package database until the application registers its own: it lets
 * every synchronization run and logs the protocol errors it is told of.
 */
public class DefaultCallbackHandler implements CallbackHandler {
	private DatabaseDelegate databaseDelegate;

	public DefaultCallbackHandler(DatabaseDelegate databaseDelegate) {
		this.databaseDelegate = databaseDelegate;
	}

	public void setDatabaseDelegate(DatabaseDelegate databaseDelegate) {
		this.databaseDelegate = databaseDelegate;
	}

	public int onSynchronize(GenericList<SynchronizationGroup> groups, SynchronizationContext context) {
		// 1 is non-zero, so every synchronization that starts goes on.
		return 1;
	}

	public void onLoginSuccess() {
	}

	public void onLoginFailure() {
	}

	public void onMessageException(ProtocolException e) {
		// String.valueOf lets a null delegate be logged as "null" instead of failing.
		Log.d(DefaultCallbackHandler.class.getName(), String.valueOf(databaseDelegate), e);
	}
}
