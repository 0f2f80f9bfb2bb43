/*
 * Pairs an engine connection with its profile and tracks whether a LocalTransaction is open.
 * beginTransaction sets the transaction field and endTransaction clears it; LocalTransaction calls
 * endTransaction after its commit or rollback, which then also releases the optional lock
 * manager's lock.
 */
package com.sybase.persistence;

import com.sybase.afx.util.ReadWriteLock;
import com.welredex.ultralitejni12.Connection;
import com.welredex.ultralitejni12.ULjException;

/**
 * A connection to a package's database with its profile. When it comes from a lock manager, the
 * commit or rollback of its transaction releases the lock that the transaction was begun under.
 */
public class ConnectionWrapper {

	private final Connection connection;
	private final ConnectionProfile profile;
	private final ReadWriteLock lockManager;
	private LocalTransaction transaction;

	/** The lock manager may be null. */
	public ConnectionWrapper(Connection connection, ConnectionProfile profile, ReadWriteLock lockManager) {
		this.connection = connection;
		this.profile = profile;
		this.lockManager = lockManager;
	}

	/** The engine's Connection. */
	public Object getConnection() {
		return connection;
	}

	public ConnectionProfile getConnectionProfile() {
		return profile;
	}

	/** Begins a transaction; statements commit only with it until it ends. */
	public synchronized LocalTransaction beginTransaction() {
		transaction = new LocalTransaction(this);
		return transaction;
	}

	public synchronized boolean inTransaction() {
		return transaction != null;
	}

	/**
	 * Package-private; reached from LocalTransaction.end once the engine transaction is finished.
	 */
	void endTransaction() {
		// The field is cleared under this wrapper's monitor, while the lock is released outside
		// it, so the release never runs with the monitor held.
		synchronized (this) {
			transaction = null;
		}
		if (lockManager != null) {
			lockManager.releaseLock();
		}
	}

	public void close() {
		try {
			connection.close();
		} catch (ULjException e) {
			// Engine failures are rethrown unchecked as PersistenceException, with the original as
			// cause.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}
}
