/*
 * A HashMap from entity name to EntityMetaData; item only forwards to get, so a name with no entry
 * gives null.
 */
package com.sybase.reflection;

import java.util.HashMap;

/**
 * The entities of a model by name.
 */
public class EntityMap extends HashMap<String, EntityMetaData> {
    /**
     * The item of that name, or null when there is none.
     */
    public EntityMetaData item(final String name) {
        return get(name);
    }
}
