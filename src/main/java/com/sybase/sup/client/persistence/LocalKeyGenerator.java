/*
 * Hands out increasing local ids by reading and bumping the counter of the single stored row.
 * getInstance works only for a package whose delegate has been built, since only that constructor
 * fills the registry.
 */
package com.sybase.sup.client.persistence;

import com.sybase.persistence.AbstractLocalEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The generator of the local ids of a package (entity LocalKeyGenerator): one row, key id 1, whose
 * nextId is the next id to give; the first id is 1. The delegate of the entity registers it under
 * the package's name.
 */
public class LocalKeyGenerator extends AbstractLocalEntity {
	/**
	 * Shared by all packages and guarded by the synchronized methods.
	 */
	private static final Map<String, LocalEntityDelegate> DELEGATES = new HashMap<String, LocalEntityDelegate>();

	static synchronized void register(String packageName, LocalEntityDelegate delegate) {
		DELEGATES.put(packageName, delegate);
	}

	public static synchronized LocalKeyGenerator getInstance(String packageName) {
		return (LocalKeyGenerator) DELEGATES.get(packageName).newEntity();
	}

	public long generateSurrogateKey() {
		LocalEntityDelegate delegate = getEntityDelegate();
		delegate.db.acquireDBWriteConnection();
		try {
			AbstractLocalEntity row = delegate.findEntityWithKey(1);
			if (row == null) {
				row = this;
				// If no row exists yet, this new entity becomes it, so the first call returns 1
				// and saves nextId 2; each later call returns the stored value and saves it plus
				// one.
				setAttributeValue("id", 1);
				setAttributeValue("nextId", 1L);
			}
			long id = ((Number) row.getAttributeValue(getClassMetaData().getAttribute("nextId"))).longValue();
			row.setAttributeValue(getClassMetaData().getAttribute("nextId"), id + 1);
			row.save();
			return id;
		} finally {
			delegate.db.releaseDBConnection();
		}
	}
}
