/*
 * Adds to the generic entity delegate a reset that empties the table holding the synchronization
 * parameters.
 */
package com.sybase.sup.client.persistence;

import com.sybase.reflection.EntityMetaData;

/**
 * The delegate of an entity that holds a package's synchronization parameters.
 */
public class SyncParamEntityDelegate extends EntityDelegate {
	public SyncParamEntityDelegate(String name, Class clazz, EntityMetaData metaData, DatabaseDelegate db) {
		super(name, clazz, metaData, db);
	}

	/** Forgets the synchronization parameters: their rows are deleted, if the database exists. */
	public void reset() {
		// A reset made before the database exists does nothing.
		if (db.databaseExists()) {
			// No where clause and no parameters, so every row of the table is removed.
			execute("delete from " + entity().getTable(), new Object[0]);
		}
	}
}
