package com.welredex.ultralitejni12;

import android.database.Cursor;
import android.database.SQLException;

/*
 * Stand-in for the native database engine's result set: a cursor over SQLite's rows (see
 * DatabaseManager). Columns count from 1.
 */
public class ResultSet {

	private final Cursor cursor;

	ResultSet(Cursor cursor) {
		this.cursor = cursor;
	}

	public boolean next() throws ULjException {
		try {
			return cursor.moveToNext();
		} catch (SQLException e) {
			throw Connection.error(e);
		}
	}

	public boolean isNull(int column) {
		return cursor.isNull(column - 1);
	}

	public int getInt(int column) {
		return cursor.getInt(column - 1);
	}

	public long getLong(int column) {
		return cursor.getLong(column - 1);
	}

	public String getString(int column) {
		return cursor.getString(column - 1);
	}

	public byte[] getBytes(int column) {
		return cursor.getBlob(column - 1);
	}

	public int getColumnCount() {
		return cursor.getColumnCount();
	}

	/** The value as SQLite holds it: null, a Long, a Double, a String or bytes. */
	public Object getObject(int column) {
		switch (cursor.getType(column - 1)) {
		case Cursor.FIELD_TYPE_NULL:
			return null;
		case Cursor.FIELD_TYPE_INTEGER:
			return cursor.getLong(column - 1);
		case Cursor.FIELD_TYPE_FLOAT:
			return cursor.getDouble(column - 1);
		case Cursor.FIELD_TYPE_BLOB:
			return cursor.getBlob(column - 1);
		default:
			return cursor.getString(column - 1);
		}
	}

	public void close() {
		cursor.close();
	}
}
