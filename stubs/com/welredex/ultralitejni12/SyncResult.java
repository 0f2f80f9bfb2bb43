package com.welredex.ultralitejni12;

/*
 * Stand-in for the native database engine's sync result. The stand-in's sync has nothing to
 * exchange (see Connection.synchronize), so nothing is counted and no error is kept.
 */
public class SyncResult {

	public String getCurrentTableName() {
		return null;
	}

	public long getSentByteCount() {
		return 0;
	}

	public int getSentRowCount() {
		return 0;
	}

	public long getReceivedByteCount() {
		return 0;
	}

	public int getReceivedRowCount() {
		return 0;
	}

	public int getStreamErrorCode() {
		return 0;
	}

	public String getStreamErrorMessage() {
		return null;
	}

	public int getAuthValue() {
		return 0;
	}

	public boolean getPartialDownloadRetained() {
		return false;
	}
}
