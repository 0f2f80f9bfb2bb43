/*
 * Wraps a prepared statement with paging bounds; execute runs it and keeps the resulting cursor,
 * so close can close the cursor first and the statement second.
 */
package com.sybase.persistence;

import com.sybase.afx.ulj.StatementUtil;
import com.welredex.ultralitejni12.ULjException;

/**
 * A query that owns its statement and the cursor of its rows: close() closes both.
 */
public class ManagedQuery {

	private final StatementWrapper statement;
	private final int skip;
	private final int take;
	private ResultSetWrapper rs;

	private ManagedQuery(StatementWrapper statement, int skip, int take) {
		this.statement = statement;
		this.skip = skip;
		this.take = take;
	}

	public static ManagedQuery prepare(ConnectionWrapper conn, String sql) {
		// 0 and Integer.MAX_VALUE mean skip nothing and set no practical limit on rows.
		return prepare(conn, sql, 0, Integer.MAX_VALUE);
	}

	/** Its rows start after the first skip ones and number no more than take. */
	public static ManagedQuery prepare(ConnectionWrapper conn, String sql, int skip, int take) {
		try {
			return new ManagedQuery(new StatementWrapper(conn, StatementUtil.prepareStatement(conn, sql)), skip, take);
		} catch (ULjException e) {
			// Engine failures while preparing become an unchecked PersistenceException.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	public StatementWrapper getStatement() {
		return statement;
	}

	public ResultSetWrapper execute() {
		rs = statement.executeQuery(skip, take);
		return rs;
	}

	public void close() {
		// rs stays null until execute runs, so closing a query that never ran closes only the
		// statement.
		if (rs != null) {
			rs.close();
		}
		statement.close();
	}
}
