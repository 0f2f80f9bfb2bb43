package com.sybase.messaging.http;

import com.sybase.mo.MessagingClientException;
import com.sybase.mo.MessagingClientLib;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the HTTP settings of
 * the client (server, port, URL prefix, HTTPS) and the addresses built from them.
 */
public class ServerConnection {
	public static class XInfo {
		public int m_iConnTimeoutSecs = 60;
		String m_sHost;
		int m_iPort;
		String m_sUrlPrefix;
		boolean m_bHttps;
	}

	private final XInfo m_oInfo = new XInfo();

	public ServerConnection() {
		MessagingClientLib oLib = MessagingClientLib.getInstance();
		try {
			m_oInfo.m_sHost = (String) oLib.getConfigProperty(1);
			Object oPort = oLib.getConfigProperty(2);
			m_oInfo.m_iPort = oPort instanceof Integer ? (Integer) oPort : 0;
			m_oInfo.m_sUrlPrefix = (String) oLib.getConfigProperty(1305);
			m_oInfo.m_bHttps = Boolean.TRUE.equals(oLib.getConfigProperty(20));
		} catch (MessagingClientException x) {
			throw new IllegalStateException(x);
		}
	}

	public XInfo getInfo() {
		return m_oInfo;
	}

	/** For example http://localhost:5001/tm?getversion=Y, with the URL prefix (if any) before the destination. */
	public String makeServerRoutingUri(String sDestination, String sQuery) {
		String sPrefix = m_oInfo.m_sUrlPrefix == null || m_oInfo.m_sUrlPrefix.length() == 0 ? "" : m_oInfo.m_sUrlPrefix + "/";
		return (m_oInfo.m_bHttps ? "https" : "http") + "://" + m_oInfo.m_sHost + ":" + m_oInfo.m_iPort + "/" + sPrefix
				+ sDestination + "?" + sQuery;
	}
}
