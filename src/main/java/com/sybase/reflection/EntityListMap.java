/*
 * A HashMap from group name to that group's list of entities; item only forwards to get, and
 * putting a name again replaces its list.
 */
package com.sybase.reflection;

import java.util.HashMap;

/**
 * The entities of each synchronization group (publication), by the group's name.
 */
public class EntityListMap extends HashMap<String, EntityMetaDataList> {
    /**
     * The item of that name, or null when there is none.
     */
    public EntityMetaDataList item(final String name) {
        return get(name);
    }
}
