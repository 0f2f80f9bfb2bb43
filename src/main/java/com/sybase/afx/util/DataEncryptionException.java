/*
 * A checked wrapper for key generation failures that keeps the original cause.
 */
package com.sybase.afx.util;

/**
 * Thrown when an encryption key cannot be made.
 */
public class DataEncryptionException extends Exception {

	public DataEncryptionException(Throwable cause) {
		super(cause);
	}
}
