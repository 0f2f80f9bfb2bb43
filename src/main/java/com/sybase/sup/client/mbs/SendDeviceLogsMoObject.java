/*
 * Uploads device log files to the server, one file per request. sendDeviceLogs sends, in order:
 * the performance agent log, each connection's SQL trace file and its ".bak", then the MOCA log
 * ".bak" and the current MOCA log. sendDeviceLog skips files that do not exist. For each existing
 * file it sets the parameters: a JSON header block (type, file name, length, application id,
 * optional package) and the file contents as a stream. It then executes the request and closes the
 * stream.
 */
package com.sybase.sup.client.mbs;

import com.sybase.afx.json.JsonObject;
import com.sybase.mo.MoException;
import com.sybase.mo.MoObject;
import com.sybase.mo.MoRequestOptions;
import com.sybase.mobile.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

class SendDeviceLogsMoObject extends MoObject
{
    private SupHandler _supHandler;
    
    /**
     * Create a new instance of the SendDeviceLogsMoObject.
     * @param supHandler handler used for logging and the app context
     */
    SendDeviceLogsMoObject(SupHandler supHandler)
    {
        super(null);
        
        _supHandler = supHandler;    
    }
        
    /**
     * Exceptions are not caught here, so a failure on one file stops the remaining uploads.
     */
    public void sendDeviceLogs(Collection<QueueConnectionImpl> queueConnectionImpls) throws MoException, IOException
    {
        // Performance log
        File logFile = new File("/mnt/sdcard/performanceAgent_" + Application.getInstance().getApplicationIdentifier() + ".log");
        sendDeviceLog("perf", null, logFile);
        
        // SQL trace file
        for(QueueConnectionImpl impl : queueConnectionImpls )
        {
            String traceFile = impl.getConnectionProfile().getProperty("traceFile");
            String packageName = impl.getConnectionProfile().getProperty("packageName");
            // Connections without a "traceFile" property are skipped; others upload both the trace
            // file and its ".bak" copy, tagged with their package name.
            if(traceFile != null && traceFile.length() != 0)
            {
                logFile = new File(traceFile);
                sendDeviceLog("sqlTrace", packageName, logFile);
                
                logFile = new File(traceFile + ".bak");
                sendDeviceLog("sqlTrace", packageName, logFile);
            }
            
        }
        
        // moca log
        logFile = new File(_supHandler._context.getFilesDir().getAbsolutePath() + "/mocalog.txt.bak");
        sendDeviceLog("mocaLog", null, logFile);
        
        logFile = new File(_supHandler._context.getFilesDir().getAbsolutePath() + "/mocalog.txt");
        sendDeviceLog("mocaLog", null, logFile);
    }
    
    public void sendDeviceLog(String type, String packageName, File logFile) throws MoException, IOException
    {
        // A missing file is logged and skipped, not treated as an error.
        if (!logFile.exists())
        {
            _supHandler.logText("SendClientLogMoObject: Unable to send client log to server, " + 
                                logFile.getName() + " does not exist.", 
                                4);
            return;
        }
        
        _supHandler.logText("SendClientLogMoObject: Sending client log " + logFile.getName() + " to server.", 
                                4);

        MoRequestOptions requestOpt = new MoRequestOptions();
        requestOpt.setClientTimeout(300);
        
        // One instance sends several files in turn, so parameters from the previous upload are
        // cleared first.
        clearParams();
        createParam("sHandlerId"		, 0, false, "ClientLogs");
        String sUpa = null;
        createParam("sUpa"			, 0, false, sUpa);
        JsonObject headers = new JsonObject();
        // Only SQL trace uploads pass a package name; for the others the key is omitted.
        if(packageName != null)
            headers.put("packageName", packageName);
        headers.put("applicationId", Application.getInstance().getApplicationIdentifier());
        headers.put("logType", type);
        headers.put("fileName", logFile.getName());
        // Length is read before the stream is opened.
        headers.put("fileLength", logFile.length());
        createParam("baHeaders", 6, true, headers.toString().getBytes("UTF-8"));
        
        InputStream ios = null;
        try {
            ios = new FileInputStream(logFile );            
            
            createParam("baData", 25, true, ios);
            execute(requestOpt, "monet:SUPBridge.dll:SupMessageChannel", "Execute");
        }
        finally {
            // Closed even when execute throws.
            if (ios != null) ios.close();
        }
    }
    
}
