/*
 * Prepares a statement through StatementUtil and owns its wrapper; the caller runs execute and
 * must call close to close the statement.
 */
package com.sybase.persistence;

import com.sybase.afx.ulj.StatementUtil;
import com.welredex.ultralitejni12.ULjException;

/**
 * A statement that changes the database, run by execute() (see StatementWrapper.execute).
 */
public class ManagedStatement {

	private final StatementWrapper statement;

	private ManagedStatement(StatementWrapper statement) {
		this.statement = statement;
	}

	public static ManagedStatement prepare(ConnectionWrapper conn, String sql) {
		try {
			return new ManagedStatement(new StatementWrapper(conn, StatementUtil.prepareStatement(conn, sql)));
		} catch (ULjException e) {
			// Engine failures while preparing are rethrown as an unchecked PersistenceException
			// with the original as cause.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	public StatementWrapper getStatement() {
		return statement;
	}

	public void execute() {
		statement.execute();
	}

	public void close() {
		statement.close();
	}
}
