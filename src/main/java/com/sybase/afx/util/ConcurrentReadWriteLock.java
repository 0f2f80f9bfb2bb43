/*
 * Serializes access to one shared ConnectionWrapper: many readers or one writer, with all waiting
 * done on this object's monitor. Each acquire pushes its kind onto the calling thread's held stack
 * and counts it in readers or writes. releaseLock pops the latest entry, undoes that count, then
 * wakes all waiters so they check again. The connection is taken from the provider on the first
 * lock and kept until clearPayload closes everything.
 */
package com.sybase.afx.util;

import com.sybase.afx.ulj.ConnectionProvider;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Readers at once or one writer, on one shared connection. A writer may read, and a thread that
 * is the only reader may write.
 */
public class ConcurrentReadWriteLock implements ReadWriteLock {

	private final ConnectionProvider provider;
	private ConnectionWrapper payload;
	private Thread writer;
	private int writes;
	/**
	 * Read holds per thread; an entry goes away when its count reaches 0, so size() is the number
	 * of reading threads.
	 */
	private final HashMap<Thread, Integer> readers = new HashMap<Thread, Integer>();
	/** The current thread's locks, latest first: true for a write lock. */
	private final ThreadLocal<LinkedList<Boolean>> held = new ThreadLocal<LinkedList<Boolean>>() {
		@Override
		protected LinkedList<Boolean> initialValue() {
			return new LinkedList<Boolean>();
		}
	};

	public ConcurrentReadWriteLock(ConnectionProvider provider) {
		this.provider = provider;
	}

	@Override
	public synchronized Object acquireReadLock() {
		Thread me = Thread.currentThread();
		while (writer != null && writer != me) {
			await();
		}
		Integer n = readers.get(me);
		readers.put(me, n == null ? 1 : n + 1);
		held.get().push(false);
		return payload();
	}

	@Override
	public synchronized Object acquireWriteLock() {
		Thread me = Thread.currentThread();
		// The reader allowance is 1 when this thread itself reads, so it may upgrade only while no
		// other thread reads.
		while ((writer != null && writer != me) || readers.size() > (readers.containsKey(me) ? 1 : 0)) {
			await();
		}
		writer = me;
		writes++;
		held.get().push(true);
		return payload();
	}

	@Override
	public synchronized void releaseLock() {
		// poll on an empty stack returns null, so a release with no matching acquire does nothing.
		Boolean write = held.get().poll();
		if (write == null) {
			return;
		}
		Thread me = Thread.currentThread();
		if (write) {
			if (--writes == 0) {
				writer = null;
			}
		} else {
			int n = readers.get(me);
			if (n == 1) {
				readers.remove(me);
			} else {
				readers.put(me, n - 1);
			}
		}
		notifyAll();
	}

	@Override
	public synchronized void clearPayload() {
		provider.closeAll();
		payload = null;
	}

	private ConnectionWrapper payload() {
		if (payload == null) {
			payload = provider.acquire();
		}
		return payload;
	}

	private void await() {
		try {
			wait();
		} catch (InterruptedException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}
}
