/*
 * Gives each thread its own connection from the provider. The connection is taken on the thread's
 * first lock and handed back when its hold count drops to 0. Read and write locks are counted
 * alike and never block each other. clearPayload closes all of the provider's connections.
 */
package com.sybase.afx.util;

import com.sybase.afx.ulj.ConnectionProvider;
import com.sybase.persistence.ConnectionWrapper;

/**
 * Lets readers and writers run at once, each thread on a connection of its own, which goes back
 * to the provider when the thread releases its last lock.
 */
public class MultipleReadWriteLock implements ReadWriteLock {

	private final ConnectionProvider provider;
	private final ThreadLocal<ConnectionWrapper> connection = new ThreadLocal<ConnectionWrapper>();
	private final ThreadLocal<int[]> holds = new ThreadLocal<int[]>() {
		@Override
		protected int[] initialValue() {
			return new int[1];
		}
	};

	public MultipleReadWriteLock(ConnectionProvider provider) {
		this.provider = provider;
	}

	@Override
	public Object acquireReadLock() {
		if (holds.get()[0]++ == 0) {
			connection.set(provider.acquire());
		}
		return connection.get();
	}

	@Override
	public Object acquireWriteLock() {
		return acquireReadLock();
	}

	@Override
	public void releaseLock() {
		int[] n = holds.get();
		// The n[0] > 0 test makes a release with no matching acquire do nothing, so the count
		// never goes below 0.
		if (n[0] > 0 && --n[0] == 0) {
			provider.release(connection.get());
			connection.remove();
		}
	}

	@Override
	public void clearPayload() {
		provider.closeAll();
	}
}
