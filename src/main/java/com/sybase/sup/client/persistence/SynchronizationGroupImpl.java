/*
 * Represents a synchronization group by its name alone.
 */
package com.sybase.sup.client.persistence;

import com.sybase.persistence.SynchronizationGroup;

/**
 * A synchronization group of a package database.
 */
public class SynchronizationGroupImpl implements SynchronizationGroup {
	private final String name;

	private SynchronizationGroupImpl(String name) {
		this.name = name;
	}

	/**
	 * Every call builds a new object holding only the name, so two calls with one name give
	 * distinct instances.
	 */
	public static SynchronizationGroup getInstance(String name, DatabaseDelegate db) {
		return new SynchronizationGroupImpl(name);
	}

	public String getName() {
		return name;
	}
}
