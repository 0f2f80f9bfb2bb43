/*
 * Opens a PKCS#12 key store from a file with a password and takes the certificate of the first
 * alias that is a key entry. getCertInfoFromFile reads its names and validity;
 * importCertBlobFromFile reads the file again, checks its subject against a CertInfo from the
 * earlier call and returns the DER encoding as Base64. Each call reads the file anew, so the file
 * must still be there between the two.
 */
package com.sybase.persistence;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * Reads the signed certificate of a PKCS#12 file: the certificate of its first key.
 */
public class SSOCertManager {

	public static class CertInfo {
		public String sSubject;
		public String sSubjectCN;
		public String sIssuer;
		public String sIssuerCN;
		public Date dtNotBefore;
		public Date dtNotAfter;
	}

	/** The names and validity of the file's certificate; a wrong password fails. */
	public static CertInfo getCertInfoFromFile(String path, String password) throws Exception {
		X509Certificate cert = readCertificate(path, password);
		CertInfo info = new CertInfo();
		info.sSubject = cert.getSubjectX500Principal().getName();
		info.sSubjectCN = commonName(info.sSubject);
		info.sIssuer = cert.getIssuerX500Principal().getName();
		info.sIssuerCN = commonName(info.sIssuer);
		info.dtNotBefore = cert.getNotBefore();
		info.dtNotAfter = cert.getNotAfter();
		return info;
	}

	/** The file's certificate, Base64 of its DER encoding; it must be the one of the info. */
	public static String importCertBlobFromFile(String path, String password, CertInfo info) throws Exception {
		X509Certificate cert = readCertificate(path, password);
		// A different subject, as after the file was replaced, throws instead of returning a
		// certificate other than the one described by the info.
		if (!cert.getSubjectX500Principal().getName().equals(info.sSubject)) {
			throw new GeneralSecurityException("the certificate of " + path + " is not " + info.sSubject);
		}
		// NO_WRAP keeps the Base64 text on one line, with no line breaks.
		return Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
	}

	private static X509Certificate readCertificate(String path, String password) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		// try-with-resources closes the file whether or not load succeeds; a wrong password makes
		// load throw.
		try (InputStream in = new FileInputStream(path)) {
			store.load(in, password.toCharArray());
		}
		// Aliases come in the key store's enumeration order; entries that are not key entries are
		// passed over.
		for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements();) {
			String alias = aliases.nextElement();
			if (store.isKeyEntry(alias)) {
				return (X509Certificate) store.getCertificate(alias);
			}
		}
		throw new GeneralSecurityException(path + " holds no key");
	}

	/** The CN of an RFC 2253 name, as "Jo" of "CN=Jo,O=Acme"; null when it has none. */
	private static String commonName(String name) {
		// The prefix match ignores case and the first CN found wins, so "O=Acme,CN=Jo" also gives
		// "Jo".
		for (String rdn : name.split(",")) {
			if (rdn.regionMatches(true, 0, "CN=", 0, 3)) {
				return rdn.substring(3);
			}
		}
		return null;
	}
}
