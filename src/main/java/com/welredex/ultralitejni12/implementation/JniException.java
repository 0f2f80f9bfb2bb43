/*
 * Gives the binding layer its own subclass of ULjException, with a helper that raises the memory
 * error.
 */
package com.welredex.ultralitejni12.implementation;

import com.welredex.ultralitejni12.SQLCode;
import com.welredex.ultralitejni12.ULjException;

/**
 * An error of the layer that binds the database engine.
 */
public class JniException extends ULjException {

	public JniException(int errorCode, Object... parameters) {
		super(errorCode, parameters);
	}

	/** Reports that memory ran out, as SQLE_MEMORY_ERROR. */
	static void outOfMemory() throws JniException {
		// Always throws, so the method never returns normally.
		throw new JniException(SQLCode.SQLE_MEMORY_ERROR);
	}
}
