package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the password of the
 * client's data encryption. The stand-in stores no data encrypted, so it only keeps it.
 */
public class DataEncryption {
	private static String s_sPassword;

	public static synchronized void setPassword(String sPassword) {
		s_sPassword = sPassword;
	}
}
