/*
 * Looks up error texts by code and fills in their numbered placeholders. getMsg normalizes the
 * language and installs that language's table only when it differs from the one in place. It then
 * binary-searches the codes and copies the matching text, replacing placeholders with arguments.
 */
package com.welredex.ultralitejni12.implementation;

import java.util.Arrays;

/**
 * The error texts of the database, by code, in one language at a time: JrMsgsEN, DE, FR, JA and ZH
 * each install their table here (codes ascending, texts at the same index).
 */
public class JrMsgs {

	static String[] _msgs;
	static int[] _codes;

	/** The language of the installed table. */
	private static String _language;

	/**
	 * Returns the text of the code in the language ("de", "en", "fr", "ja" or "zh"; any other gives
	 * English), with each %n replaced by the n-th argument; null for a code that has no text.
	 * "Table '%1' not found" with argument "T1" gives "Table 'T1' not found".
	 */
	public static synchronized String getMsg(String language, int code, Object... args) {
		// Both statics are shared, which is why the method is synchronized; a null language
		// becomes empty and so falls back to en.
		String lang = language == null ? "" : language.toLowerCase();
		if (!"de".equals(lang) && !"fr".equals(lang) && !"ja".equals(lang) && !"zh".equals(lang)) {
			lang = "en";
		}
		if (!lang.equals(_language)) {
			try {
				if ("de".equals(lang)) {
					JrMsgsDE.loadErrMsgs();
				} else if ("fr".equals(lang)) {
					JrMsgsFR.loadErrMsgs();
				} else if ("ja".equals(lang)) {
					JrMsgsJA.loadErrMsgs();
				} else if ("zh".equals(lang)) {
					JrMsgsZH.loadErrMsgs();
				} else {
					JrMsgsEN.loadErrMsgs();
				}
			} catch (JniException e) {
				// Clearing the language makes the next call, in any language, load its table
				// again.
				_language = null;
				return null;
			}
			_language = lang;
		}
		int i = Arrays.binarySearch(_codes, code);
		if (i < 0) {
			return null;
		}
		String msg = _msgs[i];
		StringBuilder sb = new StringBuilder(msg.length());
		for (int j = 0; j < msg.length(); j++) {
			char c = msg.charAt(j);
			// Only one digit is read after %, so placeholders run from %1 to %9. A % followed by
			// 0, by a non-digit or by a number beyond the arguments is copied unchanged, as is a %
			// at the end.
			int n = j + 1 < msg.length() ? Character.digit(msg.charAt(j + 1), 10) : -1;
			if (c == '%' && n >= 1 && args != null && n <= args.length) {
				sb.append(args[n - 1]);
				// Skips the digit just consumed.
				j++;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
