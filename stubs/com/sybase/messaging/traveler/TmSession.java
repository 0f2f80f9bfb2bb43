package com.sybase.messaging.traveler;

import com.sybase.messaging.LocalServer;
import com.sybase.messaging.http.ServerConnection;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stand-in for the messaging client library (outside code, not the real one): sends traveler
 * requests to the LocalServer that the address names. The in-process server answers at once, and
 * it reads no request body, so the two flags are not needed.
 */
public class TmSession {
	private final ServerConnection m_oConnection;

	public TmSession(ServerConnection oConnection) {
		m_oConnection = oConnection;
	}

	public ServerConnection getServerConnection() {
		return m_oConnection;
	}

	public TmPacket sendSimpleMessage(TmConstants.eCmdId eCmd, String sUri, InputStream oBody, boolean bFlag1, boolean bFlag2) throws TmException {
		return sendSimpleMessage("tm", eCmd, sUri, oBody, bFlag1, bFlag2);
	}

	/** The channel ("tm" or "tm2") makes no difference to the stand-in server. */
	public TmPacket sendSimpleMessage(String sChannel, TmConstants.eCmdId eCmd, String sUri, InputStream oBody, boolean bFlag1, boolean bFlag2) throws TmException {
		URI oUri;
		try {
			oUri = new URI(sUri);
		} catch (URISyntaxException x) {
			throw new TmException(-1, 0, x.getMessage());
		}
		LocalServer oServer = LocalServer.find(oUri.getHost(), oUri.getPort());
		if (oServer == null) {
			throw new TmException(-1, 558, "Messaging server not reachable");
		}
		return oServer.tm(oUri.getPath(), oUri.getQuery());
	}
}
