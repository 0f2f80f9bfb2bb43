/*
 * A plain ArrayList that JsonReader fills and JsonObject writes as a JSON array.
 */
package com.sybase.afx.json;

import java.util.ArrayList;

/**
 * A JSON array.
 */
public class JsonArray extends ArrayList<Object> {

	public JsonArray() {
		super();
	}

	public JsonArray(int initialCapacity) {
		super(initialCapacity);
	}
}
