package com.welredex.ultralitejni12;

/*
 * Stand-in for the native database engine's HTTPS stream settings (see StreamHTTPParms).
 */
public class StreamHTTPSParms extends StreamHTTPParms {

	private String trustedCertificates;

	StreamHTTPSParms() {
	}

	public void setTrustedCertificates(String trustedCertificates) {
		this.trustedCertificates = trustedCertificates;
	}
}
