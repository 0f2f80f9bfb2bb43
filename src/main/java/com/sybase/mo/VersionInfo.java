package com.sybase.mo;

/**
 * The VersionInfo class provides version information of the
 * Mobile SDK library.
 * <br>
 */

public final class VersionInfo
{
	/**
	 * The static String representing the version of the *component* SDK.
	 * <br>
	 */
	public static String PRODUCT_VERSION = "2.2.5.7004";
}
