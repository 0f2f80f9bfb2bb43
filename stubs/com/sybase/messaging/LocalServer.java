package com.sybase.messaging;

import com.sybase.messaging.traveler.TmConstants.eCmdId;
import com.sybase.messaging.traveler.TmPacket;
import com.sybase.mo.MessagingClientException;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mo.MoException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the messaging server (a server that commands devices is not rebuilt; not the real
 * product): a server inside this process that the stand-in client reaches when its
 * ServerName/PortNumber are the host and port the server was started on, e.g. localhost:5001. It
 * holds users, the settings it sends to each device that connects, customization bundles and its
 * version text; it keeps device registrations and what devices send (messages, device logs, BTX
 * uploads), and passes messages, pushes and MOCA calls on to connected devices.
 */
public class LocalServer {
	private static final Map<String, LocalServer> s_oServers = new ConcurrentHashMap<String, LocalServer>();

	/** What a device sent: a message (no handler id) or an MO upload ("ClientLogs", "BTXUpload"). */
	public static class Received {
		public final String m_sHandlerId;
		public final String m_sHeaders;
		public final byte[] m_abData;

		Received(String sHandlerId, String sHeaders, byte[] abData) {
			m_sHandlerId = sHandlerId;
			m_sHeaders = sHeaders;
			m_abData = abData;
		}
	}

	private final String m_sAddress;
	private final Map<String, String[]> m_oUsers = new ConcurrentHashMap<String, String[]>();
	private final Map<String, String> m_oDevices = new ConcurrentHashMap<String, String>();
	private final Hashtable<Integer, Object> m_oSettings = new Hashtable<Integer, Object>();
	private final Map<String, byte[]> m_oBundles = new ConcurrentHashMap<String, byte[]>();
	private volatile String m_sVersionInfo;
	private final Map<String, MessagingClientLib> m_oConnected = new ConcurrentHashMap<String, MessagingClientLib>();
	private final Map<String, List<Received>> m_oPending = new HashMap<String, List<Received>>();
	private final List<Received> m_oReceived = new CopyOnWriteArrayList<Received>();

	private LocalServer(String sAddress) {
		m_sAddress = sAddress;
	}

	public static LocalServer start(String sHost, int iPort) {
		LocalServer oServer = new LocalServer(sHost + ":" + iPort);
		s_oServers.put(oServer.m_sAddress, oServer);
		return oServer;
	}

	public void stop() {
		s_oServers.remove(m_sAddress, this);
	}

	public static LocalServer find(String sHost, int iPort) {
		return sHost == null ? null : s_oServers.get(sHost + ":" + iPort);
	}

	// ---- the server's data

	/** A user who may register with the password, or connect a new device with the activation code. */
	public void addUser(String sUser, String sPassword, String sActivationCode) {
		m_oUsers.put(sUser, new String[] {sPassword, sActivationCode});
	}

	/** A setting (ConnectionPropertyType id) sent to each device when it connects. */
	public void putSetting(int iId, Object oValue) {
		m_oSettings.put(iId, oValue);
	}

	/** A customization bundle; a null id is the application's default bundle. */
	public void putCustomizationBundle(String sId, byte[] abData) {
		m_oBundles.put(sId == null ? "" : sId, abData);
	}

	/** The "key=value" lines the version query answers; null: the server knows no version query. */
	public void setVersionInfo(String sText) {
		m_sVersionInfo = sText;
	}

	public boolean isRegistered(String sDeviceId) {
		return m_oDevices.containsKey(sDeviceId);
	}

	public List<Received> getReceived() {
		return m_oReceived;
	}

	// ---- calls to a device

	/** Sends to the device's app, or holds the message until the device connects and takes it. */
	public synchronized void sendMessage(String sDeviceId, String sHeader, byte[] abBody) {
		pending(sDeviceId).add(new Received(null, sHeader, abBody));
		deliverPending(sDeviceId);
	}

	/** The app's answer to the push (0 acknowledged); the device must be connected. */
	public int pushNotification(String sDeviceId, Hashtable oNotification) {
		return connected(sDeviceId).deliverPush(oNotification);
	}

	/** Calls a MOCA object on the connected device. */
	public void invoke(String sDeviceId, String sObject, String sMethod) throws Exception {
		connected(sDeviceId).invoke(sObject, sMethod);
	}

	private MessagingClientLib connected(String sDeviceId) {
		MessagingClientLib oClient = m_oConnected.get(sDeviceId);
		if (oClient == null) {
			throw new IllegalStateException("Device " + sDeviceId + " is not connected");
		}
		return oClient;
	}

	private List<Received> pending(String sDeviceId) {
		List<Received> oList = m_oPending.get(sDeviceId);
		if (oList == null) {
			oList = new ArrayList<Received>();
			m_oPending.put(sDeviceId, oList);
		}
		return oList;
	}

	// ---- calls from a device

	public void register(String sDeviceId, String sUser, String sPassword) throws MessagingClientException {
		String[] asUser = sUser == null ? null : m_oUsers.get(sUser);
		if (asUser == null || asUser[0] == null || !asUser[0].equals(sPassword)) {
			throw new MessagingClientException(MessagingClientException.BAD_CREDENTIALS, "Wrong user name or password");
		}
		m_oDevices.put(sDeviceId, sUser);
	}

	public void unregister(String sDeviceId) {
		m_oDevices.remove(sDeviceId);
	}

	/** A registered device, or a new one with its user's activation code, connects; returns the settings. */
	public Hashtable<Integer, Object> connect(String sDeviceId, String sUser, String sActivationCode, MessagingClientLib oClient) throws MessagingClientException {
		if (!m_oDevices.containsKey(sDeviceId)) {
			if (sActivationCode == null) {
				throw new MessagingClientException(MessagingClientException.WRONG_DEVICE, "Device " + sDeviceId + " is not registered");
			}
			String[] asUser = sUser == null ? null : m_oUsers.get(sUser);
			if (asUser == null || !sActivationCode.equals(asUser[1])) {
				throw new MessagingClientException(MessagingClientException.INVALID_ACTIVATION_CODE, "Invalid activation code");
			}
			m_oDevices.put(sDeviceId, sUser);
		}
		m_oConnected.put(sDeviceId, oClient);
		return new Hashtable<Integer, Object>(m_oSettings);
	}

	public void disconnect(String sDeviceId) {
		m_oConnected.remove(sDeviceId);
	}

	/** Hands the held messages to the connected device's app, keeping those it does not take. */
	public synchronized void deliverPending(String sDeviceId) {
		MessagingClientLib oClient = m_oConnected.get(sDeviceId);
		List<Received> oList = pending(sDeviceId);
		while (oClient != null && !oList.isEmpty() && oClient.deliverMessage(oList.get(0).m_sHeaders, oList.get(0).m_abData)) {
			oList.remove(0);
		}
	}

	public void receive(String sDeviceId, String sHeader, byte[] abBody) {
		m_oReceived.add(new Received(null, sHeader, abBody));
	}

	/** Answers an MO request to the SUP message channel: customization bundles, device logs, BTX uploads. */
	public Map<String, byte[]> execute(String sClassId, String sMethod, Map<String, Object> oParams) throws MoException {
		if (!"monet:SUPBridge.dll:SupMessageChannel".equals(sClassId) || !"Execute".equals(sMethod)) {
			throw new MoException("Unknown object " + sClassId + " or method " + sMethod);
		}
		String sHandler = (String) oParams.get("sHandlerId");
		byte[] abHeaders = (byte[]) oParams.get("baHeaders");
		String sHeaders = abHeaders == null ? "" : new String(abHeaders, StandardCharsets.UTF_8);
		Map<String, byte[]> oOut = new HashMap<String, byte[]>();
		if ("MetadataContainer".equals(sHandler)) {
			String sId;
			try {
				sId = new JSONObject(sHeaders).optString("mdc", "");
			} catch (JSONException x) {
				throw new MoException("Bad headers: " + sHeaders);
			}
			byte[] abBundle = m_oBundles.get(sId);
			if (abBundle == null) {
				throw new MoException("Customization bundle " + sId + " not found");
			}
			oOut.put("baData", abBundle);
		} else if ("ClientLogs".equals(sHandler) || "BTXUpload".equals(sHandler)) {
			m_oReceived.add(new Received(sHandler, sHeaders, (byte[]) oParams.get("baData")));
			oOut.put("baData", "BTXUpload".equals(sHandler) ? "200 OK".getBytes(StandardCharsets.UTF_8) : new byte[0]);
		} else {
			throw new MoException("Unknown handler " + sHandler);
		}
		return oOut;
	}

	/** Answers a traveler request: "getversion=Y" to the "tm" destination gives the version text. */
	public TmPacket tm(String sPath, String sQuery) {
		String sVersion = m_sVersionInfo;
		if (sPath != null && sPath.endsWith("/tm") && "getversion=Y".equals(sQuery) && sVersion != null) {
			return new TmPacket(eCmdId.Data, 0, null, sVersion.getBytes(StandardCharsets.UTF_8));
		}
		return new TmPacket(eCmdId.InvalidDestination, 0, "Unknown destination " + sPath, new byte[0]);
	}
}
