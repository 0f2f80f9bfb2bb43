/*
 * Static helpers over the database a DataSourceInfo describes. They check for and drop the file,
 * run a batch of SQL as one unit of work, gather the entity names of listed publications, and
 * submit the pending changes of entities.
 */
package com.sybase.afx;

import com.sybase.afx.ulj.ConnectionUtil;
import com.sybase.afx.ulj.DataSourceInfo;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.collections.StringList;
import com.sybase.persistence.AbstractEntity;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;
import com.welredex.ultralitejni12.DatabaseManager;
import com.welredex.ultralitejni12.PreparedStatement;
import com.welredex.ultralitejni12.ULjException;

import java.io.File;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Vector;

/**
 * Helpers over a package's database.
 */
public class DatabaseBase {

	public static boolean databaseExists(DataSourceInfo dsi) {
		// Checks only that the file exists, not that it opens or holds a schema.
		return new File(dsi.getDatabaseFile()).exists();
	}

	public static void deleteDatabase(DataSourceInfo dsi) {
		// Drops through the engine with the same configuration string used to connect, so the key
		// of an encrypted database is passed along.
		DatabaseManager.dropDatabase(dsi.getConfiguration());
	}

	/** Runs the statements in order and commits them; on an error rolls back and throws 21012. */
	public static void executeBatchSQLs(ConnectionWrapper conn, StringList sqls) {
		try {
			for (String sql : sqls) {
				PreparedStatement ps = StatementUtil.prepareStatement(conn, sql);
				try {
					ps.execute();
				} finally {
					// Each statement is closed even when it fails, before the error reaches the
					// rollback below.
					ps.close();
				}
			}
			// Commits only after every statement has run. Inside an open transaction autoCommit
			// does nothing, and the transaction commits the work itself.
			ConnectionUtil.autoCommit(conn);
		} catch (ULjException e) {
			ConnectionUtil.autoRollback(conn);
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e.toString(), e);
		}
	}

	/**
	 * The names of the entities of the comma list of publications, looked up in the table of entity
	 * names by publication: each once, in the order of the list.
	 */
	public static String[] getMBONames(String publications, Hashtable<String, Vector<String>> mboNames) {
		// LinkedHashSet drops repeats but keeps first-seen order: "a,b" with a→[X,Y] and b→[Y,Z]
		// gives [X,Y,Z]. Publications missing from the table are skipped.
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (String publication : StringList.getCommaSeparatedList(publications)) {
			Vector<String> v = mboNames.get(publication);
			if (v != null) {
				names.addAll(v);
			}
		}
		return names.toArray(new String[names.size()]);
	}

	/** Submits the pending change of each entity (AbstractEntity), in the list's order. */
	public static void submitPendingOperationsList(List list) {
		for (Object entity : list) {
			((AbstractEntity) entity).submitPending();
		}
	}
}
