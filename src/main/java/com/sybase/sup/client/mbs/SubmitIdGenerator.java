/*
 * Keeps a one-row table holding a rolling submit-id counter and a cid. createSubmitidTable must
 * run first; without the row, generateId and loadCid throw NO_DATA_IN_SUBMITIDGENERATOR. Each
 * method synchronizes on the connection wrapper, so callers sharing it cannot interleave a read
 * with its update. generateId and updateCid call autoCommit after writing and autoRollback on a
 * ULjException. Database errors are rethrown as PersistenceException.
 */
package com.sybase.sup.client.mbs;

import com.welredex.ultralitejni12.PreparedStatement;
import com.welredex.ultralitejni12.ResultSet;
import com.welredex.ultralitejni12.ULjException;
import com.sybase.afx.DatabaseBase;
import com.sybase.afx.ulj.ConnectionUtil;
import com.sybase.afx.ulj.ResultUtil;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.collections.StringList;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;

public class SubmitIdGenerator {

	/**
	 * Largest signed 32-bit value; once the counter reaches it, the counter wraps back to 1.
	 */
	public static final long MAX_SUBMIT_ID = 0x7FFFFFFFL;
	private static String SUBMITID_TABLE_NAME = "mbs_submitid_generator";
	private static String ID_COL = "id";
	private static String CID_COL = "cid";

	public static void createSubmitidTable(ConnectionWrapper conn) {
		StringList _sqls = new StringList();
		_sqls.add("create table  \"" + SUBMITID_TABLE_NAME + "\" ( \"pk\" integer , \""
				+ ID_COL + "\" integer, \"" + CID_COL
				+ "\" integer ,primary key(\"pk\"))");
		// The counter starts at 1 and the cid at 0, meaning none stored yet.
		_sqls.add("INSERT INTO mbs_submitid_generator (pk, id, cid) values(1, 1, 0)");
		DatabaseBase.executeBatchSQLs(conn, _sqls);
	}

	/**
	 * Returns the stored value and stores the next one. The first call returns 1 and leaves 2; at
	 * 2147483647 it returns that value and stores 1.
	 */
	public static long generateId(ConnectionWrapper conn) {
		try {
			// Keeps the select and the update atomic for callers on this wrapper, so two callers
			// cannot receive the same id.
			synchronized (conn) {
				PreparedStatement ps = null;
				try {
					ps = StatementUtil.prepareStatement(conn, "SELECT " + ID_COL
							+ " FROM " + SUBMITID_TABLE_NAME);
					ResultSet rs = ps.executeQuery();
					long id;

					if (ResultUtil.next(conn.getConnectionProfile(), rs)) id = ResultUtil
							.getLong(conn.getConnectionProfile(), rs, ID_COL, 1);
					else throw new PersistenceException(PersistenceException.NO_DATA_IN_SUBMITIDGENERATOR,
							"No data in " + SUBMITID_TABLE_NAME);

					String updSql = "UPDATE " + SUBMITID_TABLE_NAME + " set " + ID_COL + " = " + ID_COL + " + 1";
					// The query is closed before the update is prepared; ps then refers to the
					// update statement, which the finally block closes.
					StatementUtil.close(conn.getConnectionProfile(), ps);
					// cycle the ID when reaching the max
					if (id >= MAX_SUBMIT_ID) {
						updSql = "UPDATE " + SUBMITID_TABLE_NAME + " set " + ID_COL + " = 1";
					}
					ps = StatementUtil.prepareStatement(conn, updSql);
					ps.execute();

					// Runs only after the update succeeds; a ULjException skips it and reaches
					// autoRollback.
					ConnectionUtil.autoCommit(conn);

					return id;
				} finally {
					if (ps != null) StatementUtil.close(conn.getConnectionProfile(), ps);
				}
			}
		} catch (ULjException ex) {
			ConnectionUtil.autoRollback(conn);
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE,
					ex.toString(), ex);
		}
	}

	/**
	 * The update has no WHERE clause and relies on the table holding a single row.
	 */
	public static void updateCid(ConnectionWrapper conn, int cid) {
		try {
			synchronized (conn) {
				PreparedStatement ps = null;
				try {
					ps = StatementUtil.prepareStatement(conn, "UPDATE " + SUBMITID_TABLE_NAME
							+ " set " + CID_COL + " = ?");
					StatementUtil.setInt(conn, ps, "cid", 1, cid);
					ps.execute();

					ConnectionUtil.autoCommit(conn);
				} finally {
					if (ps != null) StatementUtil.close(conn.getConnectionProfile(), ps);
				}
			}
		} catch (ULjException ex) {
			ConnectionUtil.autoRollback(conn);
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE,
					ex.toString(), ex);
		}
	}

	/**
	 * Returns 0 until updateCid has stored a value.
	 */
	public static int loadCid(ConnectionWrapper conn) {
		try {
			synchronized (conn) {
				PreparedStatement ps = null;
				try {
					ps = StatementUtil.prepareStatement(conn, "SELECT " + CID_COL
							+ " FROM " + SUBMITID_TABLE_NAME);

					ResultSet rs = ps.executeQuery();
					int cid;

					if (ResultUtil.next(conn.getConnectionProfile(), rs)) cid = ResultUtil
							.getInt(conn.getConnectionProfile(), rs, CID_COL, 1);
					else throw new PersistenceException(PersistenceException.NO_DATA_IN_SUBMITIDGENERATOR,
							"No data in " + SUBMITID_TABLE_NAME);
					return cid;

				} finally {
					if (ps != null) StatementUtil.close(conn.getConnectionProfile(), ps);
				}
			}
		} catch (ULjException ex) {
			// Unlike the writing methods, there is no rollback here, since this method only reads.
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE,
					ex.toString(), ex);
		}
	}
}
