package com.sybase.mo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging client library (outside code, not the real one): text helpers.
 */
public class MoUtil {
	/** Splits at each occurrence of the separator, keeping empty pieces ("a=" gives "a" and ""). */
	public static String[] split(String sText, String sSeparator) {
		List<String> oParts = new ArrayList<String>();
		int iStart = 0;
		for (int i; (i = sText.indexOf(sSeparator, iStart)) >= 0; iStart = i + sSeparator.length()) {
			oParts.add(sText.substring(iStart, i));
		}
		oParts.add(sText.substring(iStart));
		return oParts.toArray(new String[0]);
	}
}
