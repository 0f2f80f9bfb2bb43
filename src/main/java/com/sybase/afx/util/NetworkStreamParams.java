/*
 * Parses the sync's network stream parameter string into an ordered list of key/value pairs and
 * looks values up by exact, case-sensitive key.
 */
package com.sybase.afx.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the network stream parameters of a sync: key=value pairs joined by ';', as
 * "compression=zlib;custom_header=A:1;custom_header=B:2". A key may come more than once.
 */
public class NetworkStreamParams {

	public static class KeyValuePair {
		public String key;
		public String value;
	}

	/** The pairs in order, keys and values trimmed; none for null. */
	public static List<KeyValuePair> parse(String params) {
		List<KeyValuePair> pairs = new ArrayList<KeyValuePair>();
		if (params != null) {
			for (String item : params.split(";")) {
				// Only the first '=' splits, so "custom_header=A:1=x" gives the value "A:1=x";
				// items with no '=' are dropped.
				int eq = item.indexOf('=');
				if (eq != -1) {
					KeyValuePair pair = new KeyValuePair();
					pair.key = item.substring(0, eq).trim();
					pair.value = item.substring(eq + 1).trim();
					pairs.add(pair);
				}
			}
		}
		return pairs;
	}

	/** The value of the key's first pair; null when there is none. */
	public static String extractValue(String key, String params) {
		List<String> values = extractListValue(key, params);
		// The string is parsed again on every lookup; nothing is cached.
		return values.isEmpty() ? null : values.get(0);
	}

	/** The values of the key's pairs in order. */
	public static List<String> extractListValue(String key, String params) {
		List<String> values = new ArrayList<String>();
		for (KeyValuePair pair : parse(params)) {
			// Keys are compared after trimming, so " compression " in the text matches the key
			// "compression".
			if (pair.key.equals(key)) {
				values.add(pair.value);
			}
		}
		return values;
	}
}
