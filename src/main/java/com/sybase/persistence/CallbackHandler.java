/*
 * Three callbacks: one per synchronization status change, which returns an int, and two
 * argument-less ones for the outcome of a login.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;

/**
 * The application's callbacks of a package database.
 */
public interface CallbackHandler {
	/**
	 * Called as a synchronization of the groups starts, resumes and ends (see the context's status);
	 * at the start, 0 cancels it and any other answer lets it run.
	 */
	int onSynchronize(GenericList<SynchronizationGroup> groups, SynchronizationContext context);

	void onLoginSuccess();

	void onLoginFailure();
}
