package com.sybase.mobile;

import com.sybase.collections.StringList;
import com.sybase.collections.StringProperties;

import java.util.Hashtable;

/**
* The interface that receives updates from asynchronous requests. You must implement this interface in your application.
*<p>
* The following callbacks are called asynchronously:
* <ul>
* <li> {@link #onRegistrationStatusChanged(int, int, String) 
* onRegistrationStatusChanged()} performs the callback from 
* {@link Application#registerApplication() 
* Application.registerApplication()}</li>
* <li>{@link #onConnectionStatusChanged(int, int, String) onConnectionStatusChanged()} performs the callback from {@link Application#startConnection() Application.startConnection()} and
* {@link Application#stopConnection() Application.stopConnection()}.</li>
* <li>
* The {@link #onCustomizationBundleDownloadComplete(String, int, String) onCustomizationBundleDownloadComplete()} method is called from the {@link Application#beginDownloadCustomizationBundle(java.io.OutputStream) Application.beginDownloadCustomizationBundle()} and {@link Application#beginDownloadCustomizationBundle(String, java.io.OutputStream) Application.beginDownloadCustomizationBundle()} method.
* </li>
* </ul>
*<p>
*The default class that implements this interface is 
* <code>DefaultApplicationCallback</code>.
*/
public interface ApplicationCallback {
	/**
	 * Application calls the status callbacks both on the caller's thread (102, 104, 202, 204) and
	 * on its worker threads, so implementations must accept calls from either. This value is the
	 * return for onPushNotification that acknowledges receipt.
	 */
	static public final int NOTIFICATION_CONTINUE = 0;
	/**
	 * Return for onPushNotification that cancels the acknowledgment.
	 */
	static public final int NOTIFICATION_CANCEL = 1;

    /**
    * Called when an HTTP communication error occurs.
    * @param errorCode   An error code
    * @param message     A text message describing the error
    * @param headers     Http headers
    */
    void onHttpCommunicationError(int errorCode, String message, StringProperties headers);
    
    /**
    * Called to notify a change in the device's registration state with 
    * Messaging Server. The arguments indicate the new state of the device with respect to 
    * the server.
    * The <code>message</code> and <code>errorCode</code> fields are valid only when 
    * the registration has failed.
    * @param status      New registration status. 
    * @param errorCode   An error code which indicates the reason for the registration state change.
    * @param message     A text message describing the reason for registration state change.
    */
    void onRegistrationStatusChanged(int status, int errorCode, String message);
    
    /**
     * Called to notify a change in the device's contact with Messaging Server.
     * The <code>message</code> and <code>errorCode</code> fields are valid only when the connection has stopped on an error.
     * 
     * @param status New status of the connection
     * @param errorCode An error code which indicates the reason for the connection state change.
     * @param message A text message describing the reason for connection state change.
     */
    void onConnectionStatusChanged(int status, int errorCode, String message);
    
    /**
     * Called to notify a change in device capacity. The arguments indicate the capacity 
     * of the device at that time.
     * @param condition New condition related to the capacity of the device.
     */
    void onDeviceConditionChanged(int condition);
    
    /**
     * Application calls this synchronously with a null ID and
     * DOWNLOAD_RESOURCE_BUNDLE_STREAM_IS_NULL when the output stream is null.
     */
    void onCustomizationBundleDownloadComplete(String customizationBundleID, int errorCode, String message);
    
    /** 
     * Notification that a settings change has occured on your device.
     * 
     * @param mclModifiedSettings StringList of modified Messaging configuration property names.
     */
    void onApplicationSettingsChanged(StringList mclModifiedSettings);
    
    /**
    * Called for an incoming push notification.
    *
    * @param pushNotification The push notification content
    * @return NOTIFICATION_CONTINUE to acknowledge that the notification has been received by the application,
    * NOTIFICATION_CANCEL to cancel the acknowledgment.
    */
    int onPushNotification(Hashtable pushNotification);   

}
