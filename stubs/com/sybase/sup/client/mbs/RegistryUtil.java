package com.sybase.sup.client.mbs;

/*
 * Stand-in for the messaging client's device registry (outside code, not the real one): it would
 * hold the client id that the server assigns to the device. The stand-in server (LocalServer)
 * assigns none, so the id is 0, which QueueConnectionImpl takes as not assigned.
 */
public class RegistryUtil {
	public static int getCid() {
		return 0;
	}
}
