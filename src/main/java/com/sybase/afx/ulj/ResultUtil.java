package com.sybase.afx.ulj;

import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ResultSetWrapper;
import com.welredex.ultralitejni12.ResultSet;
import com.welredex.ultralitejni12.ULjException;

/**
 * Readers of query rows. Columns count from 1; the name is the attribute that the column holds.
 */
public class ResultUtil {

	public static boolean next(ConnectionProfile profile, ResultSet rs) throws ULjException {
		return rs.next();
	}

	public static int getInt(ConnectionProfile profile, ResultSet rs, String name, int column) {
		return rs.getInt(column);
	}

	public static long getLong(ConnectionProfile profile, ResultSet rs, String name, int column) {
		return rs.getLong(column);
	}

	public static boolean next(ResultSetWrapper rs) {
		return rs.next();
	}

	public static long getLong(ResultSetWrapper rs, String name, int column) {
		return rs.getResultSet().getLong(column);
	}

	public static String getString(ResultSetWrapper rs, String name, int column) {
		return rs.getResultSet().getString(column);
	}
}
