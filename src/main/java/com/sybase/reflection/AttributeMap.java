/*
 * A HashMap keyed by attribute name and filled by ClassMetaData.finishInit; item only forwards to
 * get.
 */
package com.sybase.reflection;

import java.util.HashMap;

/**
 * The attributes of a class by name.
 */
public class AttributeMap extends HashMap<String, AttributeMetaData> {
    /**
     * The item of that name, or null when there is none.
     */
    public AttributeMetaData item(final String name) {
        return get(name);
    }
}
