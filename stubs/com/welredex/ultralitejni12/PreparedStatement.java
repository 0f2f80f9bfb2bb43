package com.welredex.ultralitejni12;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Stand-in for the native database engine's prepared statement: SQLite compiles and runs it (see
 * DatabaseManager). Of the engine's dialect it adapts what the library's statements use and SQLite
 * lacks: "insert t" and "delete t" without INTO and FROM, "drop index t.i", the synchronize clause
 * of "create table" and "create publication", which a stand-in that exchanges nothing does not need.
 * The rows that change in a table created without "synchronize off" or "synchronize download" count
 * as rows to upload (see DatabaseInfo) once a publication names the table; an update counts twice.
 */
public class PreparedStatement {

	private static final Pattern PUBLICATION = Pattern.compile("(?is)\\s*create\\s+publication\\b.*");
	private static final Pattern SYNCHRONIZE = Pattern.compile("(?i)\\s*,\\s*synchronize\\s+(off|download)\\s*(?=\\)\\s*$)");
	private static final Pattern CREATE_TABLE = Pattern.compile("(?i)\\s*create\\s+table\\s+\"?([^\"(\\s]+)");
	private static final Pattern INSERT = Pattern.compile("(?i)^(\\s*insert)\\s+(?!into\\b)");
	private static final Pattern DELETE = Pattern.compile("(?i)^(\\s*delete)\\s+(?!from\\b)");
	private static final Pattern DROP_INDEX = Pattern.compile("(?i)^(\\s*drop\\s+index)\\s+(\"[^\"]*\"|\\w+)\\s*\\.");
	private static final Pattern PUBLISHED = Pattern.compile("(?i)\\btable\\s+\"?([^\"(),\\s]+)");
	private static final Pattern SCHEMA = Pattern.compile("(?is)\\s*(create|drop|alter)\\b.*");

	private final Connection conn;
	private final String sql;
	private final SQLiteStatement statement;
	private final boolean schemaChange;
	/** The table that a "create table" makes and whose changes count as rows to upload. */
	private String uploadTable;
	private final ArrayList<Object> params = new ArrayList<Object>();
	private ResultSet rs;

	PreparedStatement(Connection conn, String sql) throws ULjException {
		this.conn = conn;
		if (PUBLICATION.matcher(sql).matches()) {
			this.sql = sql;
			statement = null;
			schemaChange = false;
			return;
		}
		Matcher m = SYNCHRONIZE.matcher(sql);
		boolean upload = !m.find();
		sql = m.replaceFirst("");
		m = CREATE_TABLE.matcher(sql);
		if (upload && m.lookingAt()) {
			uploadTable = m.group(1);
		}
		sql = INSERT.matcher(sql).replaceFirst("$1 into ");
		sql = DELETE.matcher(sql).replaceFirst("$1 from ");
		this.sql = DROP_INDEX.matcher(sql).replaceFirst("$1 ");
		schemaChange = SCHEMA.matcher(this.sql).matches();
		try {
			statement = conn.db.compileStatement(this.sql);
		} catch (SQLException e) {
			throw Connection.error(e);
		}
	}

	/** Binds the value (null, a number, text or bytes) to the parameter at the index, from 1. */
	public void set(int index, Object value) {
		while (params.size() < index) {
			params.add(null);
		}
		params.set(index - 1, value);
	}

	/** Runs the statement in the connection's transaction; a schema change commits. */
	public boolean execute() throws ULjException {
		if (statement == null) {
			Matcher m = PUBLISHED.matcher(sql);
			while (m.find()) {
				conn.run("insert or ignore into ulj_published values (?)", m.group(1));
			}
			conn.commit();
			return true;
		}
		conn.begin();
		try {
			bind(statement);
			statement.execute();
		} catch (SQLException e) {
			throw Connection.error(e);
		}
		if (uploadTable != null) {
			String[][] counts = { { "insert", "1" }, { "update", "2" }, { "delete", "1" } };
			for (String[] count : counts) {
				conn.run("create trigger \"ulj_" + count[0] + "_" + uploadTable + "\" after " + count[0] + " on \""
						+ uploadTable + "\" begin update ulj_upload set rows = rows + " + count[1]
						+ " where exists (select 1 from ulj_published where name = '" + uploadTable + "'); end");
			}
		}
		if (schemaChange) {
			conn.commit();
		}
		return true;
	}

	public ResultSet executeQuery() throws ULjException {
		try {
			Cursor cursor = conn.db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
				@Override
				public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String table, SQLiteQuery query) {
					bind(query);
					return new SQLiteCursor(driver, table, query);
				}
			}, sql, null, null);
			rs = new ResultSet(cursor);
			return rs;
		} catch (SQLException e) {
			throw Connection.error(e);
		}
	}

	/** Closes its last result set too. */
	public void close() throws ULjException {
		if (rs != null) {
			rs.close();
		}
		if (statement != null) {
			statement.close();
		}
	}

	private void bind(SQLiteProgram program) {
		program.clearBindings();
		for (int i = 0; i < params.size(); i++) {
			Object value = params.get(i);
			if (value == null) {
				program.bindNull(i + 1);
			} else if (value instanceof byte[]) {
				program.bindBlob(i + 1, (byte[]) value);
			} else if (value instanceof Double || value instanceof Float) {
				program.bindDouble(i + 1, ((Number) value).doubleValue());
			} else if (value instanceof Number) {
				program.bindLong(i + 1, ((Number) value).longValue());
			} else if (value instanceof Boolean) {
				program.bindLong(i + 1, (Boolean) value ? 1 : 0);
			} else {
				program.bindString(i + 1, value.toString());
			}
		}
	}
}
