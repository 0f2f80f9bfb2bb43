package com.sybase.afx.json;

import java.util.ArrayList;

/**
 * A JSON array; toString() gives the JSON text.
 */
public class JsonArray extends ArrayList<Object> {

	public JsonArray() {
		super();
	}

	public JsonArray(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		JsonObject.write(sb, this);
		return sb.toString();
	}
}
