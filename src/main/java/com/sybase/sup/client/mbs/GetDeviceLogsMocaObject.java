package com.sybase.sup.client.mbs;

import com.sybase.mo.MoParamList;
import com.sybase.mo.MocaObject;

/**
 * Answers the server's GetDeviceLogs call by handing the upload to the SupHandler.
 */
class GetDeviceLogsMocaObject extends MocaObject
{    
    private SupHandler _supHandler;
    
    /**
     * Create a new instance of the GetDeviceLogsMocaObject.
     * @param supHandler handler that sends the device logs
     */
    public GetDeviceLogsMocaObject(SupHandler supHandler)
    {
        super("GetDeviceLogs");
        
        _supHandler = supHandler;
    }

    /**
     * MOCA runs GetDeviceLogs.Invoke on the client when the server
     * requests the device logs.
     */
    @Override
    public void run(String strMethodName, MoParamList params) throws Exception
    {
        // Only "Invoke" is handled. Any other method name is logged at level 1 and ignored without
        // throwing.
        if ("Invoke".equals(strMethodName))
        {
            _supHandler.logText("GetDeviceLogs: request from server received", 4);
            _supHandler.sendDeviceLogs();  
        }
        else
        {
            _supHandler.logText("GetDeviceLogs: Unknown method name received by " +
                                "SupHandler: " + strMethodName, 1);
        }
    }   
    
}
