/*
 * ConcurrentReadWriteLock shares one connection and blocks writers against readers, while
 * MultipleReadWriteLock gives each thread its own connection and never blocks.
 */
package com.sybase.afx.util;

/**
 * Guards a package's database: a lock returns its payload, the ConnectionWrapper to use while it is
 * held. A thread may take a lock again while it holds one; each acquire is paired with a release.
 */
public interface ReadWriteLock {

	Object acquireReadLock();

	Object acquireWriteLock();

	/** Releases the current thread's latest lock. */
	void releaseLock();

	/** Closes the payload's connections; the next lock opens new ones. */
	void clearPayload();
}
