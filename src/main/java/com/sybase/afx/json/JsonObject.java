/*
 * An ordered map of JSON values with typed getters and a JSON writer. toString walks nested maps
 * and iterables recursively through write, and quotes names and text through writeString's
 * escapes.
 */
package com.sybase.afx.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: values by name, kept in the order they were put. Values are null, String,
 * Character, Boolean, Number, JsonObject or JsonArray; toString() gives the JSON text.
 */
public class JsonObject extends LinkedHashMap<String, Object> {

	/** The value as text, or null when the name is absent. */
	public String getString(String name) {
		Object value = get(name);
		return value == null ? null : value.toString();
	}

	/** The value as a long, from a number or its text; 0 when the name is absent. */
	public long getLong(String name) {
		Object value = get(name);
		if (value == null) {
			return 0;
		}
		// A number is truncated by longValue, so 2.9 gives 2; text must be a whole decimal, or
		// parseLong throws NumberFormatException.
		return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
	}

	/** The value as a char, from a Character or the first character of its text; 0 when absent. */
	public char getChar(String name) {
		Object value = get(name);
		if (value == null) {
			return 0;
		}
		// Text "abc" gives 'a'; an empty string throws StringIndexOutOfBoundsException.
		return value instanceof Character ? ((Character) value).charValue() : value.toString().charAt(0);
	}

	/** The value as a boolean, from a Boolean or the text "true"; false when the name is absent. */
	public boolean getBoolean(String name) {
		Object value = get(name);
		// Every value is read as text and the match ignores case, so Boolean.TRUE and "TRUE" give
		// true, while 1 or "yes" give false.
		return value != null && Boolean.parseBoolean(value.toString());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		write(sb, this);
		return sb.toString();
	}

	/** Appends the JSON text of a value. */
	private static void write(StringBuilder sb, Object value) {
		// null, booleans and numbers are appended bare, so null becomes the literal null and 1.5
		// stays 1.5.
		if (value == null || value instanceof Boolean || value instanceof Number) {
			sb.append(value);
		} else if (value instanceof Map) {
			sb.append('{');
			Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = it.next();
				writeString(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				// A comma is written only when another entry follows, so there is never a trailing
				// comma; an empty map gives {}.
				if (it.hasNext()) {
					sb.append(',');
				}
			}
			sb.append('}');
		} else if (value instanceof Iterable) {
			sb.append('[');
			Iterator<?> it = ((Iterable<?>) value).iterator();
			while (it.hasNext()) {
				write(sb, it.next());
				if (it.hasNext()) {
					sb.append(',');
				}
			}
			sb.append(']');
		} else {
			// Everything else, such as String or Character, is written as the quoted text of its
			// toString.
			writeString(sb, value.toString());
		}
	}

	private static void writeString(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}
