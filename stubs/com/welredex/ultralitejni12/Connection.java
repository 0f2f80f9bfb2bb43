package com.welredex.ultralitejni12;

import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for the native database engine's connection, over one SQLite database (see
 * DatabaseManager). Changes run in a transaction that commit() or rollback() ends; a schema change
 * commits at once. Synchronization needs a sync server that is not here: synchronize() reports its
 * progress states to the SyncObserver and ends as a sync with nothing to exchange.
 */
public class Connection {

	/** Progress states of a sync that has no tables: start, connect, first and last byte sent,
	 * first and last byte received, disconnect, done. */
	private static final int[] SYNC_STATES = { 0, 1, 2, 5, 7, 9, 11, 12 };
	private static final Pattern NOT_FOUND = Pattern.compile("no such table: ([^\\s(]+)");

	final SQLiteDatabase db;
	private boolean inTransaction;

	Connection(SQLiteDatabase db) {
		this.db = db;
	}

	public PreparedStatement prepareStatement(String sql) throws ULjException {
		return new PreparedStatement(this, sql);
	}

	public synchronized void commit() throws ULjException {
		if (inTransaction) {
			run("RELEASE ulj");
			inTransaction = false;
		}
	}

	public synchronized void rollback() throws ULjException {
		if (inTransaction) {
			run("ROLLBACK TO ulj");
			run("RELEASE ulj");
			inTransaction = false;
		}
	}

	/** Changes that are not committed are lost. */
	public void close() throws ULjException {
		rollback();
		db.close();
	}

	public DatabaseInfo getDatabaseInfo() {
		return new DatabaseInfo(this);
	}

	/** Stream type 0 is HTTP, 1 HTTPS. */
	public SyncParms createSyncParms(int streamType, String userName, String scriptVersion) {
		// The user name and script version are ignored here, while the engine's own connection
		// sets both on the sync parameters it returns.
		return new SyncParms(streamType == 1 ? new StreamHTTPSParms() : new StreamHTTPParms());
	}

	/**
	 * Commits, then runs a sync with nothing to exchange: the rows to upload count as sent and,
	 * unless it only uploads, each publication of the comma list gets the time as its last download.
	 */
	public synchronized void synchronize(SyncParms parms) throws ULjException {
		commit();
		for (int state : SYNC_STATES) {
			if (state == 9) {
				begin();
				run("update ulj_upload set rows = 0");
				if (!parms.uploadOnly) {
					for (String publication : parms.publications.split(",")) {
						run("insert or replace into ulj_sync values (?, ?)", publication.trim(), System.currentTimeMillis());
					}
				}
				commit();
			}
			if (parms.getSyncObserver() != null) {
				parms.getSyncObserver().syncProgress(state, parms.getSyncResult());
			}
		}
	}

	/** The time of the last download of the publication; 0 for one never downloaded. */
	public Date getLastDownloadTime(String publication) throws ULjException {
		try {
			return new Date(DatabaseUtils.longForQuery(db,
					"select coalesce(max(download), 0) from ulj_sync where publication = ?", new String[] { publication }));
		} catch (SQLException e) {
			throw error(e);
		}
	}

	/** Takes effect at once, so it commits. */
	public synchronized void resetLastDownloadTime(String publication) throws ULjException {
		begin();
		run("delete from ulj_sync where publication = ?", publication);
		commit();
	}

	/** Nothing to do: this stand-in never keeps a partial download. */
	public void rollbackPartialDownload() {
	}

	/** Opens the transaction that changes run in, unless one is open. */
	synchronized void begin() throws ULjException {
		if (!inTransaction) {
			run("SAVEPOINT ulj");
			inTransaction = true;
		}
	}

	void run(String sql, Object... args) throws ULjException {
		try {
			db.execSQL(sql, args);
		} catch (SQLException e) {
			throw error(e);
		}
	}

	/** The error with the engine's code: -141 for a missing table, which the library tests for. */
	static ULjException error(SQLException e) {
		String msg = String.valueOf(e.getMessage());
		Matcher m = NOT_FOUND.matcher(msg);
		ULjException ex = m.find() ? new ULjException(SQLCode.SQLE_TABLE_NOT_FOUND, m.group(1)) : new ULjException(SQLCode.SQLE_ERROR, msg);
		ex.initCause(e);
		return ex;
	}
}
