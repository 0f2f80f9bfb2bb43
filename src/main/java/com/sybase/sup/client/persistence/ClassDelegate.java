/*
 * Ties a model class's name and metadata to the package database delegate, which keeps the
 * registered delegates by name and supplies the connection profile.
 */
package com.sybase.sup.client.persistence;

import com.sybase.persistence.ConnectionProfile;
import com.sybase.reflection.ClassMetaData;

/**
 * Base of the delegates of a package database: a class of the package's model and the database
 * delegate that it belongs to. DatabaseDelegate is one itself.
 */
public class ClassDelegate {
	String name;
	ClassMetaData metaData;
	DatabaseDelegate db;

	public ClassDelegate() {
	}

	/** Registers with the database delegate under the class's name. */
	public ClassDelegate(String name, ClassMetaData metaData, DatabaseDelegate db) {
		this.name = name;
		this.metaData = metaData;
		this.db = db;
		// The fields are set before registering, so db receives a delegate that is already
		// complete.
		db.addDelegate(name, this);
	}

	public String getName() {
		return name;
	}

	public ClassMetaData getClassMetaData() {
		return metaData;
	}

	public ConnectionProfile getConnectionProfile() {
		return db.getConnectionProfile();
	}
}
