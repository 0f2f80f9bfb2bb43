/*
 * An immutable snapshot of one progress report: every field is final, set in the constructor and
 * returned by its getter as stored.
 */
package com.sybase.persistence;

/**
 * One progress report of a synchronization: its state, the entity being exchanged, the entities of
 * the synchronization and what was sent and received. The connection is not kept: the
 * synchronizations here name none.
 */
public class ObjectSyncStatusData {
	/**
	 * The state code is kept as passed in; this class does not interpret it.
	 */
	private final int syncStatusState;
	private final String currentMBO;
	private final String[] mboNames;
	/**
	 * Byte counts are long and row counts int, for sent and received alike.
	 */
	private final long receivedByteCount;
	private final int receivedRowCount;
	private final long sentByteCount;
	private final int sentRowCount;

	public ObjectSyncStatusData(int syncStatusState, Connection connection, String currentMBO, String[] mboNames,
			long receivedByteCount, int receivedRowCount, long sentByteCount, int sentRowCount) {
		this.syncStatusState = syncStatusState;
		this.currentMBO = currentMBO;
		// The array is kept by reference, so getMBONames returns the caller's own array and later
		// changes to it show through.
		this.mboNames = mboNames;
		this.receivedByteCount = receivedByteCount;
		this.receivedRowCount = receivedRowCount;
		this.sentByteCount = sentByteCount;
		this.sentRowCount = sentRowCount;
	}

	public int getSyncStatusState() {
		return syncStatusState;
	}

	public String getCurrentMBO() {
		return currentMBO;
	}

	public String[] getMBONames() {
		return mboNames;
	}

	public long getReceivedByteCount() {
		return receivedByteCount;
	}

	public int getReceivedRowCount() {
		return receivedRowCount;
	}

	public long getSentByteCount() {
		return sentByteCount;
	}

	public int getSentRowCount() {
		return sentRowCount;
	}
}
