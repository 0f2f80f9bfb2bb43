package com.welredex.ultralitejni12;

/*
 * Stand-in for the native database engine's sync observer (see Connection.synchronize), which
 * reports each progress state with the result so far. The stand-in does not read the answer.
 */
public interface SyncObserver {

	boolean syncProgress(int state, SyncResult result);
}
