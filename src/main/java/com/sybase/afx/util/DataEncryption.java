/*
 * Generates random AES keys through the platform's KeyGenerator and returns their raw encoded
 * bytes, wrapping every failure in the checked DataEncryptionException.
 */
package com.sybase.afx.util;

import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;

import javax.crypto.KeyGenerator;

/**
 * Makes encryption keys.
 */
public class DataEncryption {

	/** A random AES key of the size in bits; DataEncryptionException for a size not available. */
	public static byte[] generateKey(int bits) throws DataEncryptionException {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(bits);
			return generator.generateKey().getEncoded();
		} catch (GeneralSecurityException e) {
			throw new DataEncryptionException(e);
		} catch (InvalidParameterException e) {
			throw new DataEncryptionException(e);
		}
	}
}
