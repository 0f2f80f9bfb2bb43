/*
 * Bounded pool of database connections. acquire reuses a released connection, or opens a new one
 * while under the limit, and otherwise blocks; release returns a connection and wakes waiters;
 * closeAll closes every connection ever opened. All three synchronize on the provider, which is
 * also the monitor that waiters wait on.
 */
package com.sybase.afx.ulj;

import com.sybase.afx.util.ReadWriteLock;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;
import com.welredex.ultralitejni12.DatabaseManager;
import com.welredex.ultralitejni12.ULjException;

import java.util.ArrayList;

/**
 * The connections to a package's database that its lock manager hands out, no more than the
 * maximum open at once.
 */
public class ConnectionProvider {

	private final DataSourceInfo dsi;
	private final int maxConnections;
	/**
	 * Set it before the first acquire that opens a connection, since each new wrapper takes the
	 * value current at that moment.
	 */
	private ReadWriteLock lockManager;
	/**
	 * open holds every connection created, in use or idle; free is the idle subset available for
	 * reuse.
	 */
	private final ArrayList<ConnectionWrapper> open = new ArrayList<ConnectionWrapper>();
	private final ArrayList<ConnectionWrapper> free = new ArrayList<ConnectionWrapper>();

	public ConnectionProvider(DataSourceInfo dsi, int maxConnections) {
		this.dsi = dsi;
		this.maxConnections = maxConnections;
	}

	/** The lock manager that the transactions of these connections release. */
	public void setLockManager(ReadWriteLock lockManager) {
		this.lockManager = lockManager;
	}

	/** A free connection, or a new one while fewer than the maximum are open; else waits for one. */
	public synchronized ConnectionWrapper acquire() {
		try {
			// A loop, not an if, because a woken thread may find the freed connection already
			// taken by another waiter, and wait can return spuriously.
			while (free.isEmpty() && open.size() >= maxConnections) {
				wait();
			}
			if (!free.isEmpty()) {
				// Hands out the most recently released connection first.
				return free.remove(free.size() - 1);
			}
			ConnectionWrapper conn = new ConnectionWrapper(DatabaseManager.connect(dsi.getConfiguration()),
					dsi.getConnectionProfile(), lockManager);
			open.add(conn);
			return conn;
		} catch (InterruptedException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		} catch (ULjException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	public synchronized void release(ConnectionWrapper conn) {
		free.add(conn);
		notifyAll();
	}

	public synchronized void closeAll() {
		for (ConnectionWrapper conn : open) {
			conn.close();
		}
		open.clear();
		free.clear();
		// Wakes waiters; with open now empty they may create new connections.
		notifyAll();
	}
}
