/*
 * Converts binary values to and from the library's Base64 text and to upper-case hexadecimal,
 * using Android's Base64 with no line breaks.
 */
package com.sybase.afx.util;

import android.util.Base64;

/**
 * Binary conversions of the library. The text form of a binary value is Base64.
 */
public class BinaryUtil {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/** Decodes the Base64 text form of a binary value (IllegalArgumentException for bad text). */
	public static byte[] getBinary(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

	public static String toStringBase64(byte[] value) {
		return Base64.encodeToString(value, Base64.NO_WRAP);
	}

	/** Two hex digits a byte, upper case: {0x1F, 0xA0} gives "1FA0". */
	public static String toStringBase16(byte[] value) {
		StringBuilder sb = new StringBuilder(value.length * 2);
		for (byte b : value) {
			// The shifted value is masked because bytes are signed: 0xA0 is -96, shifts to -6, and
			// & 0xF turns that into 10, 'A'.
			sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
		}
		return sb.toString();
	}
}
