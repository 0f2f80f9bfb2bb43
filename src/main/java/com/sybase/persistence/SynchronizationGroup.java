/*
 * A group is exposed only through its name, which is all callers read from it.
 */
package com.sybase.persistence;

/**
 * A synchronization group (publication) of a package, known by its name.
 */
public interface SynchronizationGroup {
	String getName();
}
