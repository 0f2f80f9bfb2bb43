/*
 * A HashMap from service name to ServiceMetaData; item only forwards to get, so a name with no
 * entry gives null.
 */
package com.sybase.reflection;

import java.util.HashMap;

/**
 * The services of a model by name.
 */
public class ServiceMap extends HashMap<String, ServiceMetaData> {
    /**
     * The item of that name, or null when there is none.
     */
    public ServiceMetaData item(final String name) {
        return get(name);
    }
}
