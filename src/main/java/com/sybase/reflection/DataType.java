/*
 * Interns data types by name in a static map, so two lookups of the same name return the same
 * object and types can be compared by reference.
 */
package com.sybase.reflection;

import java.util.HashMap;

/**
 * A data type of the metadata, known by its name ("int", "string", ...); a trailing "?" marks the
 * nullable form, as in "double?". There is one instance per name.
 */
public class DataType {

	private static final HashMap<String, DataType> types = new HashMap<String, DataType>();

	private final String name;

	private DataType(String name) {
		this.name = name;
	}

	/** Returns the data type of the given name. */
	public static DataType forName(String name) {
		// Synchronized on the map, so two threads asking for a new name at once still create only
		// one instance; a name is never removed once it is added.
		synchronized (types) {
			DataType type = types.get(name);
			if (type == null) {
				type = new DataType(name);
				types.put(name, type);
			}
			return type;
		}
	}

	public String getName() {
		return name;
	}
}
