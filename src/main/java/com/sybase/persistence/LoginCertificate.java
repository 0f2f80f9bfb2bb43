/*
 * A plain holder of package-private fields: the subject and issuer names with their common names,
 * the validity window and the encoded certificate.
 */
package com.sybase.persistence;

import java.util.Date;

/**
 * An X.509 certificate to log in with, as CertificateStore reads it.
 */
public class LoginCertificate {

	/** The subject's distinguished name in UTF-8. */
	byte[] _distinguishedName;
	String _subjectDN;
	String _subjectCN;
	String _issuerDN;
	String _issuerCN;
	Date _notBefore;
	Date _notAfter;
	/** The certificate, Base64 of its DER encoding. */
	String _signedCertificate;
}
