/*
 * Recursive-descent parser over one string with one cursor, pos. parse reads a single value and
 * then requires that only white space remains. readValue branches on the first non-space character
 * and recurses for members and elements, while next and expect consume the separators between
 * them.
 */
package com.sybase.afx.json;

import java.math.BigDecimal;

/**
 * Parses JSON text. Objects give JsonObject, arrays JsonArray, strings String, true/false Boolean,
 * whole numbers of up to 18 digits Long, other numbers BigDecimal, and null null.
 * Text that is not JSON gives IllegalArgumentException.
 */
public class JsonReader {

	private final String text;
	private int pos;

	private JsonReader(String text) {
		this.text = text;
	}

	public static Object parse(String text) {
		JsonReader reader = new JsonReader(text);
		Object value = reader.readValue();
		// Text after a complete value, such as "1 2", is rejected.
		if (reader.skipSpace() != -1) {
			throw reader.error();
		}
		return value;
	}

	private Object readValue() {
		int c = skipSpace();
		if (c == '{') {
			pos++;
			JsonObject object = new JsonObject();
			if (skipSpace() == '}') {
				pos++;
				return object;
			}
			do {
				// Names must be quoted strings. The empty {} was handled above, so a trailing
				// comma such as {"a":1,} fails here.
				if (skipSpace() != '"') {
					throw error();
				}
				String name = readString();
				expect(':');
				// A repeated name replaces the earlier value but keeps the position where that
				// name first appeared.
				object.put(name, readValue());
			} while (next(',', '}'));
			return object;
		} else if (c == '[') {
			pos++;
			JsonArray array = new JsonArray();
			if (skipSpace() == ']') {
				pos++;
				return array;
			}
			do {
				array.add(readValue());
			} while (next(',', ']'));
			return array;
		} else if (c == '"') {
			return readString();
		} else if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		} else if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		} else if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		int start = pos;
		// Takes any run of number characters and leaves it to Long and BigDecimal to judge its
		// form.
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) != -1) {
			pos++;
		}
		String number = text.substring(start, pos);
		try {
			// Up to 18 digits always fits a long: "123" gives Long 123, while "1.5" or a 19-digit
			// number gives BigDecimal.
			if (number.matches("-?\\d{1,18}")) {
				return Long.valueOf(number);
			}
			return new BigDecimal(number);
		} catch (NumberFormatException e) {
			// pos is reset so the error shows where the token began. An empty run, as at an
			// unexpected character, also ends up here.
			pos = start;
			throw error();
		}
	}

	private String readString() {
		pos++;
		StringBuilder sb = new StringBuilder();
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			if (c == '\\' && pos < text.length()) {
				c = text.charAt(pos++);
				switch (c) {
				case 'b':
					c = '\b';
					break;
				case 'f':
					c = '\f';
					break;
				case 'n':
					c = '\n';
					break;
				case 'r':
					c = '\r';
					break;
				case 't':
					c = '\t';
					break;
				case 'u':
					if (pos + 4 > text.length()) {
						throw error();
					}
					// Four hex digits give one UTF-16 char; bad digits make parseInt throw
					// NumberFormatException, which is itself an IllegalArgumentException.
					c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
					pos += 4;
					break;
				// Any other escaped character stands for itself, so \" gives a quote and \/ gives
				// a slash.
				default:
					break;
				}
			}
			sb.append(c);
		}
		// Reaching the end with no closing quote is an error.
		throw error();
	}

	/** Reads a separator or the closing character; true for the separator. */
	private boolean next(char separator, char close) {
		int c = skipSpace();
		// Moves past the character before testing it and steps back on failure, so the error
		// points at the offending character.
		pos++;
		if (c == separator) {
			return true;
		} else if (c == close) {
			return false;
		}
		pos--;
		throw error();
	}

	private void expect(char c) {
		if (skipSpace() != c) {
			throw error();
		}
		pos++;
	}

	/** Skips white space; returns the next character, or -1 at the end. */
	private int skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		return pos < text.length() ? text.charAt(pos) : -1;
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("Not JSON at position " + pos + ": " + text);
	}
}
