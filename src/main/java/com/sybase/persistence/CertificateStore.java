package com.sybase.persistence;

import com.sybase.collections.StringList;

public class CertificateStore
{
	/**
	 * Created eagerly, so getDefault and localStore share one instance from class load on.
	 */
	private static CertificateStore	instance	= new CertificateStore();

	private CertificateStore()
	{
	}
	
	
	
	/**
	 * The object representing the local certificate store provided as part
	 * of the entity mananger. 
	 */
	public static CertificateStore getDefault()
	{
		return instance;
	}

	/**
	 * The local certificate store wih the given namespace.
	 */
	public static CertificateStore localStore(String namespace)
	{
		// The namespace is not used, so every local store is the default instance.
		return instance;
	}

	/**
	 * Creates an instance of the CertificateStore connected to the given Connection Profile.
	 */
	public static CertificateStore remoteStore(ConnectionProfile profile)
	{
		throw (new UnsupportedOperationException());
	}

	// methods
	/**
	 * Get all certificate labels in the certificate store. The certificate labels can be used
	 * to do signed login for the login participant using the corresponding certificates.
	 */
	public StringList certificateLabels()
	{
		throw (new UnsupportedOperationException());
	}

	/**
	 * Get the certificate labels in the certificate store with the given subject and issuer
	 * filters. The certificate labels can be used to do signed login for the login participant
	 * using the corresponding certificates.
	 */
	public StringList certificateLabels(String subjectFilter, String issuerFilter)
	{
		throw (new UnsupportedOperationException());
	}

	/**
	 * Get the public X.509 certificate with the given label. No password or other authentication
	 * is required.
	 */
	public LoginCertificate getPublicCertificate(String label)
	{
		throw (new UnsupportedOperationException());
	}

	/**
	 * Get the signed X.509 certificate with the given label. Use this to do signed login
	 * for a login participant. 
	 */
	public LoginCertificate getSignedCertificate(String label, String password)
	{
		throw (new UnsupportedOperationException());
	}

	/**
	 * Get the signed X.509 certificate stored within the given file. Use this to do signed login
	 * for a login participant. 
	 */
	public LoginCertificate getSignedCertificateFromFile(String path, String password)
	{
        try
        {
            // Certificate info is read first because importCertBlobFromFile needs it to import the
            // blob.
            final SSOCertManager.CertInfo certInfo = SSOCertManager.getCertInfoFromFile(path, password);
            final LoginCertificate certificate = new LoginCertificate();
            // The subject DN is kept twice: as UTF-8 bytes here and as a string in _subjectDN.
            certificate._distinguishedName = certInfo.sSubject.getBytes("UTF-8");
            certificate._issuerCN = certInfo.sIssuerCN;
            certificate._issuerDN = certInfo.sIssuer;
            certificate._notAfter = certInfo.dtNotAfter;
            certificate._notBefore = certInfo.dtNotBefore;
            certificate._signedCertificate = SSOCertManager.importCertBlobFromFile(path, password, certInfo);
            certificate._subjectCN = certInfo.sSubjectCN;
            certificate._subjectDN = certInfo.sSubject;            
			return certificate;
        }
        catch (Exception e)
        {
            // Every exception from reading or decoding the file is wrapped with code 21012,
            // keeping the original as the cause.
            throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
        }
	}
}
