/*
 * A mutable record of one request as it passes through the queue. The caller fills in the groups,
 * context, listener and mode, and the status changes as the request is queued, cancelled or taken.
 * No setter validates its input, and unset fields stay null or zero.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;

/**
 * A background synchronization request: its groups, the application's context and listener,
 * its mode (bit 1 downloads, bit 2 waits for the last full download of an asynchronous replay) and
 * its status (1 queued, 2 cancelled by the callback handler, 3 taken into the running batch).
 */
public class SynchronizationRequest {
	private GenericList<SynchronizationGroup> syncReqGroups;
	private Object context;
	private SyncStatusListener syncStatusListener;
	/**
	 * A bit mask, so one value can ask for both the download and the wait.
	 */
	private int syncReqMode;
	/**
	 * Zero until it is set, which is none of the states the class lists.
	 */
	private int syncReqStatus;

	public GenericList<SynchronizationGroup> getSyncReqGroups() {
		return syncReqGroups;
	}

	public void setSyncReqGroups(GenericList<SynchronizationGroup> syncReqGroups) {
		this.syncReqGroups = syncReqGroups;
	}

	public Object getContext() {
		return context;
	}

	public void setContext(Object context) {
		this.context = context;
	}

	public SyncStatusListener getSyncStatusListener() {
		return syncStatusListener;
	}

	public void setSyncStatusListener(SyncStatusListener syncStatusListener) {
		this.syncStatusListener = syncStatusListener;
	}

	public int getSyncReqMode() {
		return syncReqMode;
	}

	public void setSyncReqMode(int syncReqMode) {
		this.syncReqMode = syncReqMode;
	}

	public int getSyncReqStatus() {
		return syncReqStatus;
	}

	public void setSyncReqStatus(int syncReqStatus) {
		this.syncReqStatus = syncReqStatus;
	}
}
