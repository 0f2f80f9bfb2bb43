/*
 * Checks the message lookup of JrMsgs and the ULjException messages built on it. getMsg fills its
 * arguments into a code's text in the requested language, and returns null for a code that has no
 * text. A ULjException takes its text from the default locale's language, and when there is no
 * text for its code the message is "SQLCODE=" followed by the code.
 */
package com.welredex.ultralitejni12.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

import com.welredex.ultralitejni12.SQLCode;
import com.welredex.ultralitejni12.ULjException;

public class JrMsgsTest {

	@Test
	public void textOfACodeInEachLanguageWithItsArguments() {
		assertEquals("The synchronization failed because MobiLink returned authentication status 'A' with value 'B'",
				JrMsgs.getMsg("en", -1497, "A", "B"));
		assertEquals("Synchronisation ist fehlgeschlagen, da MobiLink den Authentifizierungsstatus 'A' mit Wert 'B' zur\u00fcckgegeben hat",
				JrMsgs.getMsg("de", -1497, "A", "B"));
		// "FR" in upper case still gives the French text, so the language code is matched without
		// regard to case.
		assertEquals("La synchronisation a \u00e9chou\u00e9 car MobiLink a renvoy\u00e9 l'\u00e9tat d'authentification 'A' avec la valeur 'B'",
				JrMsgs.getMsg("FR", -1497, "A", "B"));
		// the Japanese text names %2 before %1
		assertEquals("Mobile Link \u304c\u5024 'B' \u306e\u8a8d\u8a3c\u30b9\u30c6\u30fc\u30bf\u30b9 'A' \u3092\u8fd4\u3057\u305f\u305f\u3081\u3001\u540c\u671f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002",
				JrMsgs.getMsg("ja", -1497, "A", "B"));
		assertEquals("\u540c\u6b65\u5931\u8d25\uff0c\u56e0\u4e3a MobiLink \u8fd4\u56de\u9a8c\u8bc1\u72b6\u6001 'A' \u4e0e\u503c 'B'",
				JrMsgs.getMsg("zh", -1497, "A", "B"));
		// the last entry of a table, another language for the rest
		assertEquals("Database contains no tables to synchronize", JrMsgs.getMsg("it", 150));
	}

	@Test
	public void unknownCodeHasNoText() {
		assertNull(JrMsgs.getMsg("en", -4242));
		// The default locale is set to German because ULjException picks its message language from
		// it; the finally block restores it so later tests keep their own locale.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMAN);
		try {
			assertEquals("SQLCODE=-4242", new ULjException(-4242).getMessage());
			ULjException e = new ULjException(SQLCode.SQLE_NOTFOUND);
			assertEquals(SQLCode.SQLE_NOTFOUND, e.getErrorCode());
			assertEquals(JrMsgs.getMsg("de", 100), e.getMessage());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
