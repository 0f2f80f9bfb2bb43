/*
 * Applies skip and take on top of an engine cursor by counting them down in next, so both fields
 * change as rows are passed.
 */
package com.sybase.persistence;

import com.welredex.ultralitejni12.ResultSet;
import com.welredex.ultralitejni12.ULjException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

/**
 * A cursor over a query's rows, from the row after the first skip ones and no more than take rows.
 * Columns count from 1.
 */
public class ResultSetWrapper {

	private final ResultSet rs;
	private int skip;
	private int take;

	public ResultSetWrapper(ResultSet rs, int skip, int take) {
		this.rs = rs;
		this.skip = skip;
		this.take = take;
	}

	public ResultSet getResultSet() {
		return rs;
	}

	public boolean next() {
		try {
			// Skip is counted down to 0 on the first call only; if the rows run out while
			// skipping, next returns false.
			for (; skip > 0; skip--) {
				if (!rs.next()) {
					return false;
				}
			}
			// take is checked before rs.next, so once take rows are given no further engine row is
			// read; skip 2 and take 1 read rows 1 to 3 and yield only row 3.
			return take-- > 0 && rs.next();
		} catch (ULjException e) {
			// Engine failures become an unchecked PersistenceException.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	public boolean isNull(int column) {
		return rs.isNull(column);
	}

	/** Null for a null value. */
	public InputStream getBlobInputStream(int column) {
		byte[] value = rs.getBytes(column);
		return value == null ? null : new ByteArrayInputStream(value);
	}

	/** Null for a null value. */
	public Reader getClobReader(int column) {
		String value = rs.getString(column);
		return value == null ? null : new StringReader(value);
	}

	public void close() {
		rs.close();
	}
}
