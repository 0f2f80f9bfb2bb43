package com.welredex.ultralitejni12;

import android.database.DatabaseUtils;
import android.database.SQLException;

/*
 * Stand-in for the native database engine's database information (see DatabaseManager and
 * PreparedStatement for the rows it counts).
 */
public class DatabaseInfo {

	private final Connection conn;

	DatabaseInfo(Connection conn) {
		this.conn = conn;
	}

	/** The rows changed in uploaded tables since the last sync. */
	public long getNumberRowsToUpload() throws ULjException {
		try {
			return DatabaseUtils.longForQuery(conn.db, "select rows from ulj_upload", null);
		} catch (SQLException e) {
			throw Connection.error(e);
		}
	}
}
