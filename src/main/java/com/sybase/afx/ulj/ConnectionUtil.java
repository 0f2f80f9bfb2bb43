/*
 * Static helpers that unwrap ConnectionWrapper to the engine's Connection. They create a database,
 * end work by commit or rollback, and discard a kept partial download; engine errors become
 * PersistenceException.
 */
package com.sybase.afx.ulj;

import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;
import com.welredex.ultralitejni12.Connection;
import com.welredex.ultralitejni12.DatabaseManager;
import com.welredex.ultralitejni12.ULjException;

/**
 * Connection helpers over the database engine.
 */
public class ConnectionUtil {

	/** Creates the database and returns a connection to it. */
	public static ConnectionWrapper createDatabase(DataSourceInfo dsi) throws ULjException {
		// The new wrapper gets no lock manager, unlike the connections ConnectionProvider creates.
		return new ConnectionWrapper(DatabaseManager.createDatabase(dsi.getConfiguration()), dsi.getConnectionProfile(), null);
	}

	/** Commits, unless the connection is in a transaction, which commits by itself. */
	public static void autoCommit(ConnectionWrapper conn) {
		if (!conn.inTransaction()) {
			end(conn, true);
		}
	}

	/** Rolls back, unless the connection is in a transaction, which rolls back by itself. */
	public static void autoRollback(ConnectionWrapper conn) {
		if (!conn.inTransaction()) {
			end(conn, false);
		}
	}

	/** Commits or rolls back the connection's changes. */
	public static void end(ConnectionWrapper conn, boolean commit) {
		// The cast expects the wrapper to hold the engine's Connection type.
		Connection connection = (Connection) conn.getConnection();
		try {
			if (commit) {
				connection.commit();
			} else {
				connection.rollback();
			}
		} catch (ULjException e) {
			// The checked engine error is rethrown unchecked, so callers declare nothing.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	/** Drops the part of a download that an interrupted sync kept to resume. */
	public static void RollbackPartialDownload(ConnectionWrapper conn) {
		((Connection) conn.getConnection()).rollbackPartialDownload();
	}
}
