package com.sybase.persistence;

import com.welredex.ultralitejni12.Connection;
import com.welredex.ultralitejni12.ULjException;

/**
 * A transaction on a ConnectionWrapper, begun by its beginTransaction.
 */
public class LocalTransaction {

	private final ConnectionWrapper conn;

	LocalTransaction(ConnectionWrapper conn) {
		this.conn = conn;
	}

	public void commit() {
		end(true);
	}

	public void rollback() {
		end(false);
	}

	private void end(boolean commit) {
		Connection connection = (Connection) conn.getConnection();
		try {
			if (commit) {
				connection.commit();
			} else {
				connection.rollback();
			}
		} catch (ULjException e) {
			throw new PersistenceException(21012, e);
		} finally {
			conn.endTransaction();
		}
	}
}
