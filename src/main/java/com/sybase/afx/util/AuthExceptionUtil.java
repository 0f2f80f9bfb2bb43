/*
 * Turns a rejected sync login into a SynchronizeException; a value below 3000 returns without
 * effect and leaves the caller to handle the failure.
 */
package com.sybase.afx.util;

import com.sybase.persistence.SynchronizeException;
import com.welredex.ultralitejni12.ULjException;

/**
 * Reads the authentication value that the sync server gives a failed synchronization.
 */
public class AuthExceptionUtil {
	/**
	 * A value of 3000 or more tells that the server refused the user: SynchronizeException 23300,
	 * whose message names INVALID_MOBILINK_ID_OR_PASSWORD and the value.
	 */
	public static void checkAuthValueAfterSync(int authValue, ULjException ex) {
		if (authValue >= 3000) {
			// The engine exception is kept as the cause.
			throw new SynchronizeException(23300, "INVALID_MOBILINK_ID_OR_PASSWORD (authentication value " + authValue + ")", ex);
		}
	}
}
