package com.sybase.mo;

import com.sybase.messaging.LocalServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the messaging client library (outside code, not the real one): an MO request. Its
 * parameters go to the LocalServer that the client's ServerName/PortNumber name; after execute the
 * in/out parameters hold the server's answer. Request listeners see the traffic of each request.
 */
public class MoObject {
	protected MoParamList m_oParamList = new MoParamList();

	/** The stand-in has one client, so no session is needed (callers pass null). */
	public MoObject(Object oSession) {
	}

	public void clearParams() {
		m_oParamList.m_oParams.clear();
	}

	public void createParam(String sName, int iType, boolean bInOut, Object oValue) {
		m_oParamList.m_oParams.add(new MoParam(sName, bInOut, oValue));
	}

	public MoParam getParam(String sName) {
		return m_oParamList.getParamByName(sName);
	}

	public void execute(MoRequestOptions oOptions, String sClassId, String sMethod) throws MoException {
		MessagingClientLib oLib = MessagingClientLib.getInstance();
		RequestInfo oInfo = new RequestInfo();
		try {
			Map<String, Object> oIn = new LinkedHashMap<String, Object>();
			for (MoParam oParam : m_oParamList.m_oParams) {
				Object oValue = oParam.m_oValue instanceof InputStream ? readAll((InputStream) oParam.m_oValue) : oParam.m_oValue;
				oIn.put(oParam.m_sName, oValue);
				oInfo.RequestByteCount += oValue instanceof byte[] ? ((byte[]) oValue).length
						: oValue == null ? 0 : oValue.toString().getBytes(StandardCharsets.UTF_8).length;
			}
			for (MessagingClientListeners.RequestListener oListener : oLib.m_oRequestListeners) {
				oListener.BeginRequest(oInfo);
			}
			LocalServer oServer = oLib.findServer();
			if (oServer == null) {
				throw new MoException("Messaging server not reachable");
			}
			for (MessagingClientListeners.RequestListener oListener : oLib.m_oRequestListeners) {
				oListener.EndRequest(oInfo);
			}
			Map<String, byte[]> oOut = oServer.execute(sClassId, sMethod, oIn);
			for (MessagingClientListeners.RequestListener oListener : oLib.m_oRequestListeners) {
				oListener.BeginResponse(oInfo);
			}
			for (MoParam oParam : m_oParamList.m_oParams) {
				if (oParam.m_bInOut && oOut.containsKey(oParam.m_sName)) {
					oParam.m_oValue = oOut.get(oParam.m_sName);
					oInfo.ResponseByteCount += oOut.get(oParam.m_sName).length;
				}
			}
			for (MessagingClientListeners.RequestListener oListener : oLib.m_oRequestListeners) {
				oListener.EndResponse(oInfo);
			}
		} catch (MoException x) {
			interrupted(oLib, oInfo, x);
			throw x;
		} catch (IOException x) {
			interrupted(oLib, oInfo, x);
			throw new MoException("Reading a stream parameter failed: " + x.getMessage());
		}
	}

	private void interrupted(MessagingClientLib oLib, RequestInfo oInfo, Exception x) {
		for (MessagingClientListeners.RequestListener oListener : oLib.m_oRequestListeners) {
			oListener.Interrupted(oInfo, x);
		}
	}

	static byte[] readAll(InputStream oIn) throws IOException {
		ByteArrayOutputStream oOut = new ByteArrayOutputStream();
		byte[] abBuf = new byte[8192];
		for (int n; (n = oIn.read(abBuf)) > 0;) {
			oOut.write(abBuf, 0, n);
		}
		return oOut.toByteArray();
	}
}
