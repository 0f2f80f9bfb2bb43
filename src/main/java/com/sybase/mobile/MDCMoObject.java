/*
 * Sends one request over the messaging channel to fetch a metadata container, writes the returned
 * bytes to the caller's stream and reports the outcome through
 * onCustomizationBundleDownloadComplete. downloadMetadataContainer builds the request parameters,
 * runs execute, then reads the response back from the same baData parameter. Success and both
 * failure kinds report through the callback, and the stream is closed in finally.
 */
package com.sybase.mobile;

import android.util.Log;

import com.sybase.afx.json.JsonObject;
import com.sybase.afx.util.BinaryUtil;
import com.sybase.afx.util.StringUtil;
import com.sybase.mo.MoException;
import com.sybase.mo.MoObject;
import com.sybase.mo.MoRequestOptions;

import java.io.OutputStream;

/**
 * Downloads a metadata container through the messaging channel.
 */
class MDCMoObject extends MoObject {
	public MDCMoObject() {
		super(null);
	}
	
	
	public void downloadMetadataContainer(String metadataContainer, OutputStream out)
	{
        try {
            MoRequestOptions requestOpt = new MoRequestOptions();
            requestOpt.setClientTimeout(300);

            clearParams();

            createParam("sHandlerId", 0, false, "MetadataContainer");

            String userName = Application.getInstance().getConnectionProperties().getUserName();
            String passWord = Application.getInstance().getConnectionProperties().getPassWord();

            // Credentials are joined as user:password, UTF-8 encoded, then Base64 encoded, so user
            // "a" with password "b" sends the Base64 of "a:b".
            createParam("sUpa", 0, false, BinaryUtil.toStringBase64(StringUtil.toUTF8(userName + ":" + passWord)));
            
            JsonObject headers = new JsonObject();
            // With a null container name the header object stays empty and is sent as "{}".
            if (metadataContainer != null) {
            	headers.put("mdc", metadataContainer);
            }
            createParam("baHeaders", 6, true, headers.toString().getBytes("UTF-8"));

            // An empty array goes out as baData; after execute the response is read back from this
            // same parameter.
            byte[] baData = new byte[0];
            createParam("baData", 6, true, baData);

            execute(requestOpt, "monet:SUPBridge.dll:SupMessageChannel", "Execute");

            byte[] outData = getParam("baData").getBinary().getBytes();
            
            // A null stream discards the data yet still reports success.
            if (out != null) {
            	out.write(outData);
            }

            Application.getInstance().getApplicationCallback().onCustomizationBundleDownloadComplete(metadataContainer, 0, "");
            
        } catch(MoException ex) {
            // This catch must stay before the general Exception catch; messaging failures map to
            // RESOURCE_BUNDLE_NOTFOUND, while other failures, such as a write error, map to
            // DOWNLOAD_RESOURCE_BUNDLE_FAILURE.
            Log.e(MDCMoObject.class.getName(), ex.getMessage());
            Application.getInstance().getApplicationCallback().onCustomizationBundleDownloadComplete(metadataContainer, ApplicationError.RESOURCE_BUNDLE_NOTFOUND, ex.getMessage());
        } catch(Exception ex){
            Log.e(MDCMoObject.class.getName(), ex.getMessage());
            Application.getInstance().getApplicationCallback().onCustomizationBundleDownloadComplete(metadataContainer, ApplicationError.DOWNLOAD_RESOURCE_BUNDLE_FAILURE, ex.getMessage());
        } finally {
        	// The method closes the caller's stream on every path, so callers must not use it
        	// afterwards.
        	if (out != null) {
        		try {
        			out.close();
        		} catch(Exception ex) {
        			//suppress this exception
        		}
        	}
        }
	}	
}
