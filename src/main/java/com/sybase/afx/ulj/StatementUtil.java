/*
 * Prepares engine statements from a ConnectionWrapper and binds their parameters. When tracing is
 * on, each SQL text and each "name = value" binding goes to the SQL trace of the connection's
 * profile. Every setter traces before it binds, so the trace shows a statement followed by its
 * parameters in the order they were set. close turns the engine's ULjException into an unchecked
 * PersistenceException.
 */
package com.sybase.afx.ulj;

import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.StatementWrapper;
import com.sybase.persistence.SynchronizationContext;
import com.welredex.ultralitejni12.Connection;
import com.welredex.ultralitejni12.PreparedStatement;
import com.welredex.ultralitejni12.ULjException;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Statement helpers over the database engine. Parameters count from 1; the name of the attribute
 * that a parameter binds goes to the SQL trace.
 */
public class StatementUtil {

	public static PreparedStatement prepareStatement(ConnectionWrapper conn, String sql) throws ULjException {
		// The SQL is traced before it is prepared, so a statement that fails to prepare still
		// shows in the trace.
		trace(conn, sql);
		return ((Connection) conn.getConnection()).prepareStatement(sql);
	}

	public static void close(ConnectionProfile profile, PreparedStatement ps) {
		try {
			ps.close();
		} catch (ULjException e) {
			// Rewrapped as unchecked, so callers need no throws clause.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	public static void setInt(ConnectionWrapper conn, PreparedStatement ps, String name, int index, int value) {
		trace(conn, name + " = " + value);
		ps.set(index, value);
	}

	public static void setLong(ConnectionWrapper conn, StatementWrapper ps, String name, int index, long value) {
		trace(conn, name + " = " + value);
		ps.getPreparedStatement().set(index, value);
	}

	public static void setString(ConnectionWrapper conn, StatementWrapper ps, String name, int index, String value) {
		trace(conn, name + " = " + value);
		ps.getPreparedStatement().set(index, value);
	}

	/** Binds a value of the entity model; a BigInteger or BigDecimal goes as its text. */
	public static void setObject(ConnectionWrapper conn, StatementWrapper ps, String name, int index, Object value) {
		trace(conn, name + " = " + value);
		// Any other value, null included, goes to the engine as it stands.
		boolean big = value instanceof BigInteger || value instanceof BigDecimal;
		ps.getPreparedStatement().set(index, big ? value.toString() : value);
	}

	/** Traces the start of a synchronization of the groups. */
	public static void traceSynchronize(ConnectionProfile profile, String groups, SynchronizationContext context, String remoteId) {
		if (SqlTrace.getEnabled(profile)) {
			// A null context is traced as "null" instead of its user context.
			SqlTrace.log(profile, "synchronize " + groups + " (remote id " + remoteId + ", context "
					+ (context == null ? null : context.getUserContext()) + ")");
		}
	}

	private static void trace(ConnectionWrapper conn, String text) {
		// Writes only when the profile names a trace file; callers build the text whether or not
		// it is written.
		if (SqlTrace.getEnabled(conn.getConnectionProfile())) {
			SqlTrace.log(conn.getConnectionProfile(), text);
		}
	}
}
