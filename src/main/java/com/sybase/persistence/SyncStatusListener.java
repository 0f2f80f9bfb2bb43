/*
 * Implemented by the application; objectSyncStatus receives each report's data and returns a
 * boolean.
 */
package com.sybase.persistence;

/**
 * Hears the progress of a synchronization; its answer goes back to the database engine.
 */
public interface SyncStatusListener {
	boolean objectSyncStatus(ObjectSyncStatusData data);
}
