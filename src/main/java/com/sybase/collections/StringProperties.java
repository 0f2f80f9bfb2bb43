/*
 * Wraps a LinkedHashMap so that keys come back in the order they were first added; giving a key a
 * new value keeps its place.
 */
package com.sybase.collections;

import java.util.LinkedHashMap;

/**
 * String values by string key, such as HTTP headers or cookies, kept in the order they were added.
 */
public class StringProperties {

	private final LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();

	/** Sets the value of the key, replacing any earlier value. */
	public void add(String key, String value) {
		properties.put(key, value);
	}

	/** Returns the value of the key, or null. */
	public String item(String key) {
		return properties.get(key);
	}

	public void remove(String key) {
		properties.remove(key);
	}

	/** Returns a copy of the keys, so that a caller may remove keys while it walks them. */
	public StringList keys() {
		// Sized to the key count up front, so the copy never has to grow.
		StringList keys = new StringList(properties.size());
		keys.addAll(properties.keySet());
		return keys;
	}
}
