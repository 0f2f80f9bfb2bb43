/*
 * Commit and rollback both go through end, which asks ConnectionUtil to finish the engine
 * transaction on the wrapper.
 */
package com.sybase.persistence;

import com.sybase.afx.ulj.ConnectionUtil;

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
		try {
			ConnectionUtil.end(conn, commit);
		} finally {
			// In finally, so the wrapper forgets the transaction and releases its lock even when
			// ending it throws.
			conn.endTransaction();
		}
	}
}
