/*
 * Connects one client queue to SupHandler: it registers itself under a key, forwards incoming JSON
 * messages to a listener, and sends outgoing messages. The first constructor builds the key from
 * the registry cid (MBS mode); the second uses a package name and never sets a cid. send stamps
 * each message's headers with cid, app and appId, then hands the message to SupHandler either as a
 * content stream or as UTF-8 bytes. setListener controls registration, and onClientInitialize
 * injects a local "reregister" command through the same delivery path.
 */
package com.sybase.sup.client.mbs;

import android.util.Log;

import com.sybase.afx.json.JsonMessage;
import com.sybase.afx.json.JsonObject;
import com.sybase.afx.json.JsonReader;
import com.sybase.afx.util.ConsoleUtil;
import com.sybase.afx.util.ReadWriteLock;
import com.sybase.mobile.Application;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.SynchronizeException;
import com.sybase.sup.client.persistence.EntityInputStream;

import java.io.File;

public class QueueConnectionImpl implements QueueConnection 
{    
    private final ConnectionProfile     _profile;
    /**
     * Canonical path of the working directory, sent as the "app" header; stays null if resolving
     * it fails.
     */
    private String	                _appName = null;
    /**
     * Zero means no cid assigned, and send then omits the "cid" header; only MBS mode assigns one.
     */
    private int		                _cid = 0; 
    private String                      _key = null;
    /**
     * Decides what setListener(null) does: unregister, or re-read the cid and register again.
     */
    private boolean                     isMbs = false;
    private SupHandler                  _supHandler  = SupHandler.getInstance();
    /**
     * Volatile so a listener set on one thread is seen by onMessage running on another.
     */
    private volatile MessageListener _messageListener;
    

    public QueueConnectionImpl(final ConnectionProfile profile, final ReadWriteLock dbLockManager) 
    {
        _profile = profile;        
        _messageListener = null;

        try 
        {
        	_appName     = new File(".").getCanonicalPath();  
        } 
        catch (Exception ignore) 
        {
        	Log.d(QueueConnectionImpl.class.getName(), "QueueConnectionImpl", ignore);
        }  
        
        // The key is the cid as decimal text, e.g. cid 42 gives key "42".
        _cid     = RegistryUtil.getCid();
        _key = "" + _cid;
        isMbs = true;
        
    }    
    
    /**
     * Non-MBS mode: the package name is the key and _cid stays 0.
     */
    public QueueConnectionImpl(ConnectionProfile profile, String pkgname) 
    {
    	_profile = profile;   
        _key = pkgname;
        _messageListener = null;

        try 
        {
        	_appName     = new File(".").getCanonicalPath();  
        } 
        catch (Exception ignore) 
        {
        	Log.d(QueueConnectionImpl.class.getName(), "QueueConnectionImpl", ignore);
        }  
    }
    ConnectionProfile getConnectionProfile() 
    {
    	return _profile;
    }


    @Override
    public void setListener(MessageListener listener) 
    {
    	ConsoleUtil.log("setListener");
        // A null listener removes the registration in non-MBS mode and returns early. In MBS mode
        // it keeps the current listener and re-registers under a freshly read cid.
        if (listener == null) 
	    {
           if (!isMbs)
           {
        	   ConsoleUtil.log("removeConnection for Connection key: " + _key);
              _messageListener = listener;
              _supHandler.removeConnection(_key);
              return;
           }
           else
           {
        	   ConsoleUtil.log("resetConnection for Connection key: " + _key);
              _cid     = RegistryUtil.getCid();
              _key = "" + _cid;
           }
	    }
        else
        {
          _messageListener = listener;
        }

        ConsoleUtil.log("addConnection for Connection key: " + _key);
        // Reached for a non-null listener and for the MBS reset path.
        _supHandler.addConnection(_key,this);
        ConsoleUtil.log("leave setListener");
    }
  
    
	/**
	 * Returns false when no listener is set, so the caller knows the message was not delivered.
	 */
	public boolean onMessage(final JsonMessage message) 
	{
		trace("onMessage", 4);
		if (_messageListener == null) 
		{
			return false;
		} 
		else 
		{
			_messageListener.onMessage(message);
			trace("leave onMessage", 4);
			return true;
		}
	}
	
	/**
	 * Builds a message whose headers carry SUPObjCmd "reregister" and whose content is empty. It
	 * is delivered to this connection's own listener; if none is set it is dropped, and exceptions
	 * are only logged.
	 */
	public void onClientInitialize()
	{
	    JsonMessage oMessage = null;
	    JsonObject oHeaders = null;
	    JsonObject oData = null;

	    try
	    {
        String sHeaders = "{\"SUPObjCmd\":\"reregister\"}";
        oHeaders = (JsonObject)JsonReader.parse(sHeaders);
        String sData = "{}";
        oData = (JsonObject)JsonReader.parse(sData);
        oMessage = new JsonMessage();
        oMessage.setHeaders(oHeaders);
        oMessage.setContent(oData);
        onMessage(oMessage);
	    }
	    catch (Exception ex)
	    {
		trace("QC:OnClientInitialize exception: " + ex.getMessage(), 1);
	    }
	}

    @Override
    public void send(JsonMessage jsonMessage) 
    {
    	trace("send", 4);
        try 
        {           
            final String strHeader;
            final byte[] data;
            // A failure here goes to the catch below, like every other failure in this method.
            Application.getInstance().getApplicationSettings().checkApplicationSettingsAvailable();
            
            final JsonObject headers = jsonMessage.getHeaders();
            // cid is only added when one has been assigned
            if (_cid > 0) headers.put("cid", _cid);
            // Headers are changed in place on the caller's message object.
            headers.put("app", _appName);
            headers.put("appId", Application.getInstance().getApplicationIdentifier());
            strHeader = headers.toString();

            // Non-empty content is streamed through EntityInputStream; empty content is sent as
            // the UTF-8 bytes of its text.
            if (((JsonObject) jsonMessage.getContent()).size() > 0) {
                    _supHandler.sendMessage(strHeader, new EntityInputStream((JsonObject) jsonMessage.getContent()));
            }
            else 
            {
                final String content = jsonMessage.getContent().toString();
                trace("HEADER:" + stripUPAandPPM(headers), 4);
                trace("DATA:" + content, 4);
                data = content.getBytes("UTF-8");
                _supHandler.sendMessage(strHeader, data);
            }
        } 
        catch (Exception ex) 
        {
    		trace("sendMessage exception: " + System.currentTimeMillis(), 1);
            // Every failure is rethrown as a SynchronizeException carrying the cause, so the
            // closing trace is skipped.
            throw new SynchronizeException(23300, ex);
        }
        trace("leave send at: " + System.currentTimeMillis(), 4);
    }

	/**
	 * Returns the header text without the upa and ppm entries, for logging only. Both keys are put
	 * back afterwards, so the caller's header object keeps them.
	 */
	private String stripUPAandPPM(JsonObject headers)
	{
		String s = null;
		String upaValue = null;
		String ppmValue = null;
		if (headers == null)
			return null;
		if (headers != null) {
			upaValue = headers.getString("upa");
			ppmValue = headers.getString("ppm");

			headers.remove("upa");
			headers.remove("ppm");
			s = headers.toString();
			// Restore the values
			headers.put("upa", upaValue);
			headers.put("ppm", ppmValue);
		}

		return s;
	}    
	/**
	 * Static, so it also works without an instance; every trace gets the class-name prefix and
	 * goes to the SupHandler singleton.
	 */
	public static void trace(String traceMsg, int iLevel) 
	{
		SupHandler.getInstance().logText("QueueConnectionImpl: " + traceMsg, iLevel);
	}
}
