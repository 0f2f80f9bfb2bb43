package com.sybase.mo;

import com.sybase.messaging.http.HTTPAuthManager;
import com.sybase.messaging.http.ServerConnection;
import com.sybase.messaging.traveler.TmConstants.eCmdId;
import com.sybase.messaging.traveler.TmException;
import com.sybase.messaging.traveler.TmPacket;
import com.sybase.messaging.traveler.TmSession;
import com.sybase.mo.MocaLog.eMocaLogLevel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;

/**
 * The ServerVersionInfo class provides version information of the
 * MAR Server that is being used. The server version information
 * is retrieved in a refresh operation from the server. Once the
 * information is retrieved from the server, it's cached in this singleton
 * class.
 * <br>
 * The default refresh period for this information is 24 hours,
 * or 86400 seconds.
 * <br>
 *
 */

public class ServerVersionInfo
{
	/**
	 * Connection timeout, in seconds, used for version requests.
	 */
	public static final int DEFAULT_VERSION_INFO_TIMEOUT = 90;

	/** This is an instance that is maintained on behalf of outside callers. */
	private static ServerVersionInfo s_oInstance = new ServerVersionInfo();

	/** Cached String version of the Server. */
	private String m_sServerVersion = null;

	/** Cached Integer version of the Mobility Open protocol supported by this server. */
	private int m_iMoProtocolVersion = 11;

	/** The date/time that this class last refreshed from the server. */
	private Date m_dtLastRefreshTime = null;

	/** How long, in seconds, should this object be considered valid. */
	private int m_iRefreshPeriodSeconds = 86400;

	/** Does the target server support tm2 */
	private volatile boolean m_bServerSupportsTm2 = false;

	/** Whether or not the version information on tm2 was refreshed  as part of current retrieve operation. */
	private volatile boolean m_bTm2ServerVersionRefreshed = false;

    /** Container class version data */
    private VersionData m_oVersionData = null;

	/**
	 * This call is used to get access to the ServerVersionInfo singleton. This call makes no
	 * attempt to refresh the server information.
	 *
	 * @return The static ServerVersionInfo object.
	 */

	public static synchronized ServerVersionInfo getInstance()
	{
		return s_oInstance;
	}

	/**
	 * Method that resets the singleton instance for unit testing purposes.
	 *
	 */
	public static synchronized void reset()
	{
		// Callers that already hold the old instance keep using it; only later getInstance calls
		// see the new one.
		s_oInstance = new ServerVersionInfo();
	}

	/**
	 * This method returns the cached String version of the server, as retrieved by the last
	 * refresh. It returns null if no version has been retrieved yet. This call does not
	 * refresh the information.
	 *
	 * @return String representing server version
	 */

	public synchronized String getServerVersion()
	{
		return m_sServerVersion;
	}

	/**
	 * Returns the last reported protocol version number, as retrieved by the last refresh.
	 *
	 * @return An integer representing the protocol version supported by the MAR server.
	 */

	public synchronized int getMoProtocolVersion()
	{
		return m_iMoProtocolVersion;
	}

	/**
	 * This call returns a java.util.Date object representing the last time that this class refreshed itself
	 * with data obtained from the server.
	 *
	 * @return A java.util.Date object.
	 */

	public synchronized Date getLastRefreshTime()
	{
		// Returns the Date held here, not a copy.
		return m_dtLastRefreshTime;
	}

	/**
	 * This accessor sets the duration that the ServerVersionInfo information that it maintains
	 * should be considered valid. The time should be set in seconds, with a default time of
	 * 86400 seconds (24 hours). If the iSeconds parameter is &lt; 0, iSeconds shall
	 * be clamped to 0.
	 * <br>
	 * @param iSeconds Refresh period in seconds.
	 */

	public synchronized void setRefreshPeriod(int iSeconds)
	{
		// A negative period such as -5 is stored as 0.
		m_iRefreshPeriodSeconds = iSeconds < 0 ? 0 : iSeconds;
	}

	/**
	 * This method returns the duration that this class should consider any server information
	 * valid.
	 *
	 * @return An integer representing the number of seconds that this server information should be
	 * considered valid.
	 */

	public synchronized int getRefreshPeriod()
	{
		return m_iRefreshPeriodSeconds;
	}

	/**
	 * This method immediately performs a refresh of the server's version information
	 * with the server.
	 * <br>
	 *
	 * @throws TmException if the version request fails
	 */
	public synchronized void refreshVersionInfo () throws TmException
	{
		try {

			// Clearing the tm2 flags makes the next isServerCapableOf probe tm2 again instead of
			// reusing a result from before this refresh.
			m_bServerSupportsTm2 = false;
			m_bTm2ServerVersionRefreshed = false;

			ServerConnection oConn = new ServerConnection();
			oConn.getInfo().m_iConnTimeoutSecs = DEFAULT_VERSION_INFO_TIMEOUT;

			TmSession oSession = new TmSession(oConn);

			TmPacket retPack;
			try
			{
				retPack = oSession.sendSimpleMessage(eCmdId.Data,
						oSession.getServerConnection().makeServerRoutingUri("tm", "getversion=Y"),
						new ByteArrayInputStream(new byte[0]),
						true, true);
			}
			catch(TmException x)
			{
				// On an authentication failure, retry once if credentials are available
				if (eCmdId.fromShort((short) x.getErrCode()) == eCmdId.AuthFail)
				if (HTTPAuthManager.getInstance().hasCredentials())
				{
					retPack = oSession.sendSimpleMessage(eCmdId.Data,
							oSession.getServerConnection().makeServerRoutingUri("tm", "getversion=Y"),
							new ByteArrayInputStream(new byte[0]),
							true, true);
				}
				else throw x;
				else throw x;
			}


			if (retPack.getCmdId().isError())
			{
				// Does the server not know how to handle 'tm' destination
				if (retPack.getCmdId() == eCmdId.InvalidDestination ||
					retPack.getCmdId() == eCmdId.BadCred)
				{
					// Mark the server version as unknown
					m_sServerVersion = "Unknown";
					m_dtLastRefreshTime = new Date();
				}

				throw new TmException(retPack.getCmdId().toInt(),
									  retPack.getExtendedErrorCode(),
									  retPack.getErrorString());
			}

			ByteArrayOutputStream osTmp = new ByteArrayOutputStream();
			retPack.getIncomingBody(osTmp);
			// Decodes with the platform default charset.
			String sRet = new String(osTmp.toByteArray());

			// Parse the data, get the version representation.
			VersionData versionData = parseVersionData(sRet);

			m_sServerVersion = versionData.m_sServerVersion;
			// If the body lacked MOProtocolVersion or it did not parse, this resets the cached
			// value to the default 11.
			m_iMoProtocolVersion = versionData.m_iMoProtocolVersion;

			MocaLog.getLog().logMessage("refreshVersionInfo: ServerVersion = " + m_sServerVersion + " ProtocolVersion = " + m_iMoProtocolVersion, eMocaLogLevel.Everything);

			m_dtLastRefreshTime = new Date();
		}
		catch(TmException x)
		{
			// Only on InvalidDestination or BadCred will the server version
			// be set
			eCmdId eErr = eCmdId.fromShort((short)x.getErrCode());
			if (eErr == eCmdId.InvalidDestination || eErr == eCmdId.BadCred)
			{
				// Mark the server version as unknown
				m_sServerVersion = "Unknown";
				m_dtLastRefreshTime = new Date();
			}

			throw x;
		}

	}

	/**
	 * This method compares two four-part server versions.
	 *
	 * @param sGivenVersion Given server version
	 * @param sCompareVersion Compare given version with this version
	 * @return true if sGivenVersion is greater than or equal to sCompareVersion
	 *
	 * @throws Exception if any of the two version strings do not have a certain syntax
	 */
	public boolean isServerVersionGreaterOrEqual(String sGivenVersion, String sCompareVersion) throws Exception
	{
		try
		{
			boolean rVal = false;

			if (sGivenVersion != null && sCompareVersion != null)
			{
				String[] saGivenVersion  = this.tokenizeVersion(sGivenVersion);
				String[] saCompareVersion  = this.tokenizeVersion(sCompareVersion);

				for ( int i = 0; i < 4; i++ )
				{
					int iG  = Integer.parseInt( saGivenVersion[ i ] );
					int iC  = Integer.parseInt( saCompareVersion[ i ] );

					if ( iG > iC )
					{
						return true;
					}
					else if ( iG < iC )
					{
						return false;
					}

					// Reached only when this part is equal, so four equal parts yield true
					// (greater or equal).
					rVal = true;
				}
			}
			else
			{
				// Null input is routed to the catch below so every failure surfaces as the same
				// "Can't compare" exception.
				throw new Exception("");
			}

			return rVal;
		}
		catch(Exception e)
		{
			throw new Exception(" Can't compare " + sGivenVersion + " to " + sCompareVersion );
		}
	}


	/**
	 * Retrieves the version data from the server through the tm2 channel.
	 *
	 * @return VersionData holding the server version and mo protocol version
	 */

	private VersionData getTm2VersionInfo() throws TmException
	{

		ServerConnection oConn = new ServerConnection();
		oConn.getInfo().m_iConnTimeoutSecs = DEFAULT_VERSION_INFO_TIMEOUT;

		TmSession oSession = new TmSession(oConn);

		TmPacket retPack;

		// Sends the same getversion request as refreshVersionInfo but on the "tm2" channel, with
		// no authentication retry.
		retPack = oSession.sendSimpleMessage("tm2", eCmdId.Data,
									  oSession.getServerConnection().makeServerRoutingUri("tm", "getversion=Y"),
						new ByteArrayInputStream(new byte[0]),
						true, true);

		if ( retPack.getCmdId().isError() )
		{
          throw new TmException(retPack.getCmdId().toInt(),
								  retPack.getExtendedErrorCode(),
								  retPack.getErrorString());
		}

		ByteArrayOutputStream osTmp = new ByteArrayOutputStream();
		retPack.getIncomingBody(osTmp);
		String sRet = new String(osTmp.toByteArray());

		return parseVersionData(sRet);

	}

	/**
	 * This method tells if server is capable of a particular feature.
	 *
	 * @param sFeature Name of the feature
	 * @return true if server has the capability, false otherwise
	 */

	public boolean isServerCapableOf(String sFeature)
	{
		boolean bRVal = false;
		// Only "jmo" is recognised; any other feature returns false. A null feature throws
		// NullPointerException.
		if(sFeature.toLowerCase().equals("jmo"))
		{
			String sServerVersion;

            if (m_bServerSupportsTm2)
            {
            	bRVal = true;
            }
            else
            {
            	// if such cached value is not available, force a refresh
                sServerVersion = getServerVersion();

                // Server version can not be found
                if (sServerVersion == null)
                {
                	try
					{
						refreshVersionInfo();
					}
					catch(TmException e)
					{
						MocaLog.getLog().logMessage("Error:isServerCapableOf:", e, eMocaLogLevel.Normal);
						return false;
					}

                	if (getServerVersion() == null)
                	{
                		return false;
                	}
                }

                //skip version refresh if it is already done
                if(m_bTm2ServerVersionRefreshed)
                	return m_bServerSupportsTm2;

                //use tm2 to get jmo capable server version.
				try
				{
					VersionData versionData = getTm2VersionInfo();

					m_bTm2ServerVersionRefreshed = true;

					if (versionData.m_sServerVersion == null)
					{
						return false;
					}

					// jmo needs a tm2 server version of at least 2.2.0.0.
					bRVal = isServerVersionGreaterOrEqual(versionData.m_sServerVersion , "2.2.0.0");

					if(bRVal)
					{
						m_bServerSupportsTm2 = true;
					}

				}
				//server could not answer on tm2
				catch(TmException e)
				{
					MocaLog.getLog().logMessage("Error:isServerCapableOf: Unable to get server version from tm2. Assuming server doesn't support jmo channel." , null ,eMocaLogLevel.Normal);
					// Marked as refreshed so a server that cannot answer on tm2 is not probed on
					// every call.
					m_bTm2ServerVersionRefreshed = true;
					return false;
				}

				catch(Exception e)
				{
						MocaLog.getLog().logMessage("Error:isServerCapableOf:", e, eMocaLogLevel.Normal);
						return false;
				}
            }
		}
		return bRVal;
	}

	/**
	 *
	 * Version will be tokenized as four parts, assuming that the important parts of the
	 * version are only four components.
	 *
	 * @param sVersion<br>
	 * <br>
	 * Version string that has to be tokenized. As of now only four part versions are supported<br>
	 * <br>
	 * @return<br>
	 * <br>
	 * String array of the version tokens<br>
	 * <br>
	 */

	private String[] tokenizeVersion(String sVersion)
	{
		String sParts = "";
		String[] saVersion = new String[4];
		int iVerLen = sVersion.length();

		// Splits on '.' and closes the last token at the final character, so "2.2.5.7004" gives
		// {"2","2","5","7004"}. Parts beyond the fourth are ignored, and a version with fewer than
		// four parts leaves null slots, which make the comparison's parseInt fail.
		for ( int i = 0, j = 0; i < iVerLen && j < 4; ++i )
		{
			char c = sVersion.charAt( i );

			if ( c != '.' )
			{
				sParts += c;
			}

			if( ( c == '.' ) || ( i == ( iVerLen - 1 ) ) )
			{
				saVersion[j] = sParts;
				sParts = "";
				j++;
			}
		}

		return saVersion;
	}

	/**
	 * This api parses the String sData and populates VersionData object
	 *
	 * @param sData<br>
	 * The string which has to be parsed. It contains server version and mo protocol version<br>
	 * <br>
	 * @return<br>
	 * <br>
	 * VersionData type object which contains server version and mo protocol version<br>
	 * <br>
	 */
	private VersionData parseVersionData (String sData)
	{
		VersionData versionData =  new VersionData();

		final String PROTOCOL_KEY_SERVER_VERSION = "ServerVersionString";
		final String PROTOCOL_KEY_MO_VERSION = "MOProtocolVersion";

		String[] asLines = MoUtil.split(sData.trim(), "\n");

		for (int i = 0; i < asLines.length; i++)
		{
			// Trimming removes a trailing "\r" from CRLF line endings.
			String sLine = asLines[i].trim(); //remove any unnecessary trailing "\r"
			if (sLine.length() == 0)
			{
				continue;
			}

			String[] asKeyVal = MoUtil.split(sLine, "=");
			// Only lines that split into exactly a key and a value are used; anything else is
			// skipped.
			if (asKeyVal.length != 2)
			{
				continue;
			}

			String sKey = asKeyVal[0]; //this should not be null.
			String sVal = asKeyVal[1]; //this should not be null.
			if  (sKey.equals(PROTOCOL_KEY_SERVER_VERSION))
			{
				// A repeated key overwrites the earlier value; the last occurrence wins.
				versionData.m_sServerVersion = sVal;
			}
			else if( sKey.equals(PROTOCOL_KEY_MO_VERSION) )
			{
				try
				{
					versionData.m_iMoProtocolVersion = Integer.parseInt(sVal);
				}
				catch(NumberFormatException e)
				{
				}
			}
		}

		return versionData;
	}

	private ServerVersionInfo()
	{
	}

	private class VersionData
	{
		public int m_iMoProtocolVersion = 11;
		public String m_sServerVersion = null;
	}

    /**
     * Always queries tm2 directly and leaves the cached fields and refresh time unchanged.
     */
    public synchronized String getServerVersion2() throws TmException
    {
        VersionData versionData = getTm2VersionInfo();
        return versionData.m_sServerVersion;
    }

}
