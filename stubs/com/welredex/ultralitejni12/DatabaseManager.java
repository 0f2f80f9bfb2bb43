package com.welredex.ultralitejni12;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

/*
 * Stand-in for the native database engine, which no registry serves: databases are SQLite files
 * (android.database.sqlite). A configuration names the file as "DBF=<path>"; SQLite keeps the file
 * unencrypted, so a "DBKEY=<key>" part is accepted and not used.
 */
public class DatabaseManager {

	/** Creates the database file, or opens it when it is there, and connects to it. */
	public static Connection createDatabase(String configuration) throws ULjException {
		Connection conn = open(file(configuration));
		conn.run("create table if not exists ulj_sync (publication text primary key, download integer)");
		conn.run("create table if not exists ulj_upload (rows integer)");
		conn.run("create table if not exists ulj_published (name text primary key)");
		conn.run("insert into ulj_upload select 0 where not exists (select 1 from ulj_upload)");
		return conn;
	}

	/** Connects to an existing database; -954 when its file is not there. */
	public static Connection connect(String configuration) throws ULjException {
		File file = file(configuration);
		if (!file.exists()) {
			throw new ULjException(SQLCode.SQLE_ULTRALITE_DATABASE_NOT_FOUND, file.getPath());
		}
		return open(file);
	}

	public static void dropDatabase(String configuration) {
		SQLiteDatabase.deleteDatabase(file(configuration));
	}

	private static Connection open(File file) throws ULjException {
		try {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
			// One SQLite connection a database object, so that a transaction spans the statements
			// of every thread that shares the Connection.
			db.disableWriteAheadLogging();
			return new Connection(db);
		} catch (SQLiteException e) {
			throw Connection.error(e);
		}
	}

	private static File file(String configuration) {
		for (String part : configuration.split(";")) {
			if (part.regionMatches(true, 0, "DBF=", 0, 4)) {
				return new File(part.substring(4));
			}
		}
		return new File(configuration);
	}
}
