/*
 * Wraps an optional application listener and hands it every status report.
 */
package com.sybase.persistence;

/**
 * The status listener of a synchronization (of the context): it hands the progress on to the
 * application's listener, if there is one, and answers for it (false without one).
 */
public class DefaultStatusListener implements SyncStatusListener {
	private final SyncStatusListener listener;

	public DefaultStatusListener(SynchronizationContext context) {
		this(context, null);
	}

	public DefaultStatusListener(SynchronizationContext context, SyncStatusListener listener) {
		this.listener = listener;
	}

	public boolean objectSyncStatus(ObjectSyncStatusData data) {
		// Short-circuits: with no listener the answer is false and the data is never passed on.
		return listener != null && listener.objectSyncStatus(data);
	}
}
