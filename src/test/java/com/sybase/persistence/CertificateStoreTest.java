/*
 * Checks getSignedCertificateFromFile on a PKCS#12 file made at test time by the JDK's keytool.
 * The subject and issuer names, validity dates and encoded certificate must match what keytool
 * produced, and a wrong password must fail.
 */
package com.sybase.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CertificateStoreTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Makes a PKCS#12 file holding a key and its self-signed certificate, with the JDK's keytool. */
	public static String makeCertificateFile(File dir) throws Exception {
		String path = new File(dir, "user.p12").getPath();
		// keytool is taken from java.home/bin, the running JDK's own tool, and its stderr is
		// merged into stdout.
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-keystore", path, "-storetype", "PKCS12", "-storepass", "secret1", "-alias", "user",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=Jo Smith,O=Acme")
				.redirectErrorStream(true).start();
		assertEquals(0, keytool.waitFor());
		return path;
	}

	@Test
	public void readsTheSignedCertificateOfAFile() throws Exception {
		String path = makeCertificateFile(folder.getRoot());
		LoginCertificate cert = CertificateStore.getDefault().getSignedCertificateFromFile(path, "secret1");

		assertEquals("CN=Jo Smith,O=Acme", cert._subjectDN);
		assertEquals("CN=Jo Smith,O=Acme", new String(cert._distinguishedName, "UTF-8"));
		assertEquals("Jo Smith", cert._subjectCN);
		// The certificate is self-signed, so issuer and subject names are the same.
		assertEquals("CN=Jo Smith,O=Acme", cert._issuerDN);
		assertEquals("Jo Smith", cert._issuerCN);
		assertTrue(cert._notBefore.getTime() <= System.currentTimeMillis());
		// The 30-day validity is checked with a 29-day margin, which allows for time passing
		// between generation and the check.
		assertTrue(cert._notAfter.getTime() > System.currentTimeMillis() + 29L * 24 * 3600 * 1000);
		X509Certificate signed = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert._signedCertificate)));
		assertEquals(cert._notAfter, signed.getNotAfter());
		signed.verify(signed.getPublicKey());

		try {
			CertificateStore.getDefault().getSignedCertificateFromFile(path, "wrong");
			fail();
		} catch (PersistenceException e) {
			// A wrong store password surfaces as a PersistenceException with code EXCEPTION_CAUSE.
			assertEquals(PersistenceException.EXCEPTION_CAUSE, e.getErrorCode());
		}
	}
}
