/*
 * Reads and writes named text values in one table of a package database. find runs a parameterized
 * select on a read connection. createVariable and Variable.setVarValue send an insert or an update
 * through LocalEntityDelegate.execute, whose two parameters bind in the order given. A Variable
 * keeps the value last read or written, and only setVarValue changes it.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.ulj.ResultUtil;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.ManagedQuery;
import com.sybase.persistence.ResultSetWrapper;

/**
 * Named text variables of a package database, kept in its table co_localstorage.
 */
public class LocalStorage {
	private static final String TABLE = "\"co_localstorage\"";
	private final DatabaseDelegate db;

	public LocalStorage(DatabaseDelegate db) {
		this.db = db;
	}

	/** The variable of the name, or null. */
	public Variable find(String name) {
		ConnectionWrapper conn = db.acquireDBReadConnection();
		ManagedQuery query = null;
		try {
			// TABLE is a quoted identifier, so its case is kept exactly in every statement built
			// from it.
			query = ManagedQuery.prepare(conn, "select \"var_value\" from " + TABLE + " where \"var_name\"=?");
			LocalEntityDelegate.bind(conn, query.getStatement(), 0, new Object[] { name });
			ResultSetWrapper rs = query.execute();
			return rs.next() ? new Variable(name, (String) ResultUtil.getValue(rs, null, 1)) : null;
		} finally {
			if (query != null) {
				query.close();
			}
			// Runs even when prepare throws, so the read connection acquired above is always
			// released; the query is closed first, and only if it was created.
			db.releaseDBConnection();
		}
	}

	public Variable createVariable(String name, String value) {
		execute("insert into " + TABLE + " (\"var_name\",\"var_value\") values (?,?)", name, value);
		return new Variable(name, value);
	}

	private void execute(String sql, String a, String b) {
		LocalEntityDelegate.execute(db, sql, new Object[] { a, b });
	}

	/**
	 * An inner class, so setVarValue reaches the enclosing storage's execute and, through it, the
	 * same database.
	 */
	public class Variable {
		private final String name;
		private String value;

		Variable(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getVarValue() {
			return value;
		}

		/** Stores the value. */
		public void setVarValue(String value) {
			// The update runs before the field changes, so a failing statement leaves the held
			// value as it was; value and name are passed in the order of the placeholders.
			execute("update " + TABLE + " set \"var_value\"=? where \"var_name\"=?", value, name);
			this.value = value;
		}
	}
}
