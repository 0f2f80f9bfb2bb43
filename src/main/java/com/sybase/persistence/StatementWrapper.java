/*
 * Runs one prepared statement for a connection and turns every ULjException into a
 * PersistenceException that carries it as the cause. execute commits through
 * ConnectionUtil.autoCommit once the statement has run. Queries wrap their rows in a
 * ResultSetWrapper. Large values are buffered in memory and bound to their parameter when the
 * caller closes the stream.
 */
package com.sybase.persistence;

import com.sybase.afx.ulj.ConnectionUtil;
import com.welredex.ultralitejni12.PreparedStatement;
import com.welredex.ultralitejni12.ULjException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;

/**
 * A prepared statement on a ConnectionWrapper. Its parameters are bound through StatementUtil.
 */
public class StatementWrapper {

	private final ConnectionWrapper conn;
	private final PreparedStatement statement;

	public StatementWrapper(ConnectionWrapper conn, PreparedStatement statement) {
		this.conn = conn;
		this.statement = statement;
	}

	public PreparedStatement getPreparedStatement() {
		return statement;
	}

	/** Runs the statement and commits, unless the connection is in a transaction. */
	public void execute() {
		try {
			statement.execute();
		} catch (ULjException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
		// Reached only when execute succeeded; a failing statement throws before any commit is
		// attempted.
		ConnectionUtil.autoCommit(conn);
	}

	public ResultSetWrapper executeQuery() {
		// Skip 0 and take Integer.MAX_VALUE, so the wrapper hands back every row.
		return executeQuery(0, Integer.MAX_VALUE);
	}

	/**
	 * Package-private paged form: skip and take go unchanged to the ResultSetWrapper, which
	 * applies them to the rows.
	 */
	ResultSetWrapper executeQuery(int skip, int take) {
		try {
			return new ResultSetWrapper(statement.executeQuery(), skip, take);
		} catch (ULjException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	public void close() {
		try {
			statement.close();
		} catch (ULjException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	/** A stream whose bytes become the value of the parameter when it is closed. */
	public OutputStream getBlobOutputStream(final int index, String column) {
		return new ByteArrayOutputStream() {
			@Override
			public void close() {
				// Nothing reaches the statement while bytes are written; the parameter is set only
				// here, so the stream must be closed before execute runs.
				statement.set(index, toByteArray());
			}
		};
	}

	/** A writer whose text becomes the value of the parameter when it is closed. */
	public Writer getClobWriter(final int index, String column) {
		return new StringWriter() {
			@Override
			public void close() {
				// As with the blob stream, the accumulated text is bound only on close, so close
				// must come before execute.
				statement.set(index, toString());
			}
		};
	}
}
