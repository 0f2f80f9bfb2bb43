/*
 * Reads the highest recorded schema version on a write connection. If it is older than the
 * delegate's version, it creates the missing tables and overwrites the version row. Once the
 * connection is acquired, it is released in a finally block, even when a step fails.
 */
package com.sybase.persistence;

import com.sybase.afx.ulj.ResultUtil;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.sup.client.persistence.DatabaseDelegate;

/**
 * Brings an existing package database up to the delegate's schema version.
 */
public class UpgradeUtil {
	/**
	 * When the database exists with a schema version below the delegate's, creates the tables it
	 * lacks and records the delegate's version.
	 */
	public static void upgradeSchema(DatabaseDelegate db) {
		// A database that does not exist yet has nothing to upgrade, so no connection is acquired.
		if (!db.databaseExists()) {
			return;
		}
		ConnectionWrapper conn = db.acquireDBWriteConnection();
		try {
			ManagedQuery query = ManagedQuery.prepare(conn, "select max(\"version\") from \"schema_version\"");
			long version;
			try {
				ResultSetWrapper rs = query.execute();
				rs.next();
				// Column 1 of the single result row; the query is closed before any update runs on
				// the same connection.
				version = ResultUtil.getLong(rs, "version", 1);
			} finally {
				query.close();
			}
			// Example: a stored 3 against a delegate's 4 triggers the upgrade; a stored 4 leaves
			// everything unchanged.
			if (version < db.getSchemaVersion()) {
				db.createNonexistentTables();
				// Tables are created before the version is written, so a failure during creation
				// leaves the old version recorded.
				ManagedStatement statement = ManagedStatement.prepare(conn, "update \"schema_version\" set \"version\"=?");
				try {
					StatementUtil.setLong(conn, statement.getStatement(), "version", 1, db.getSchemaVersion());
					statement.execute();
				} finally {
					statement.close();
				}
			}
		} finally {
			db.releaseDBConnection();
		}
	}
}
