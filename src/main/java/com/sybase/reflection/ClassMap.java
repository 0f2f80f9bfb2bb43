/*
 * A HashMap from class name to ClassMetaData; item only forwards to get, and a later put under the
 * same name replaces the earlier entry.
 */
package com.sybase.reflection;

import java.util.HashMap;

/**
 * The classes of a model by name.
 */
public class ClassMap extends HashMap<String, ClassMetaData> {
    /**
     * The item of that name, or null when there is none.
     */
    public ClassMetaData item(final String name) {
        return get(name);
    }
}
