/*
 * Walks an in-memory list of rows with a cursor index that starts at -1.
 */
package com.sybase.persistence;

import java.util.List;

/**
 * The rows of a query, read after it has run. Before the first row, next() moves to it; columns
 * count from 1 and hold null, a Long, a Double, a String or bytes.
 */
public class QueryResultSet {

	private final List<Object[]> rows;
	private int row = -1;

	public QueryResultSet(List<Object[]> rows) {
		this.rows = rows;
	}

	public boolean next() {
		// Pre-increment: the first call moves from -1 to 0, so an empty list gives false at once.
		return ++row < rows.size();
	}

	public Object getObject(int column) {
		// Column 1 maps to array index 0.
		return rows.get(row)[column - 1];
	}

	public String getString(int column) {
		Object value = getObject(column);
		return value == null ? null : value.toString();
	}

	/** 0 for null. */
	public long getLong(int column) {
		Object value = getObject(column);
		// A non-null value must be a Number; a Double is truncated, so 2.9 reads as 2.
		return value == null ? 0 : ((Number) value).longValue();
	}
}
