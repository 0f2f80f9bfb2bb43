package com.sybase.mo;

/**
 * Stand-in for the messaging client library (outside code, not the real one): an object the
 * server can call on the device (MOCA), found by its name once added to the client.
 */
public abstract class MocaObject {
	private final String m_sName;

	public MocaObject(String sName) {
		m_sName = sName;
	}

	public String getName() {
		return m_sName;
	}

	public abstract void run(String sMethodName, MoParamList oParams) throws Exception;
}
