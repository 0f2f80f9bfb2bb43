package com.sybase.mobile;

import android.content.Context;
import android.util.Log;

import com.sybase.collections.StringProperties;
import com.sybase.messaging.MclServerRmiCalls;
import com.sybase.messaging.common.AndroidContext;
import com.sybase.mo.DataEncryption;
import com.sybase.mo.MessagingClientException;
import com.sybase.mo.MessagingClientLib;
import com.sybase.mo.MessagingService;
import com.sybase.mo.MoDeviceInfo;
import com.sybase.mobile.util.e2etrace.E2ETraceService;
import com.sybase.mobile.util.e2etrace.impl.E2ETraceServiceImpl;
import com.sybase.mobile.util.perf.impl.PerformanceAgentServiceImpl;
import com.sybase.sup.client.mbs.SupHandler;

import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
* The Application class handles the application registration and connections.
* 
* The Application class is a singleton class, you can get reference to it by using the following
* code snippet: 
* 
*<pre>
*Application application = Application.getInstance();
*</pre>
* 
* The application is initialized once both the application context and the application identifier
* have been set:
* 
* <pre>
* Application.getInstance().setApplicationContext(context);
* Application.getInstance().setApplicationIdentifier(applicationId);
* </pre>
* 
* Once the application is initialized and its {@link #getConnectionProperties() connection properties}
* are set, the application can be registered:
* 
* <pre>
* Application.getInstance().registerApplication();
* </pre>
* 
* To establish the connection after successfully registered the application, you can use the following code snippet:
* 
* <pre>
* Application.getInstance().startConnection();
* </pre> 
*/
public class Application {    
	/**
	 * Created eagerly when the class loads. The constructor is private, so this is the only
	 * instance.
	 */
	private static Application instance = new Application();
	/**
	 * Fetched from E2ETraceServiceImpl on the first getE2ETraceService call and cached after that.
	 */
	private static E2ETraceService e2eTraceService;
	
	/**
	 * The status fields are volatile because worker threads started here write them while the
	 * calling thread polls them in its wait loops. They start at 105 (disconnected) and 205 (not
	 * registered).
	 */
	private volatile int connectionStatus = 105;
	private volatile int registrationStatus = 205;		
	/**
	 * Background failures set the error code and message before they set the failure status. A
	 * polling thread that sees the failure status therefore throws with the matching details.
	 */
	private volatile int lastErrorCode = 0;
	private volatile String lastErrorMessage = "";
	
	private ApplicationSettings applicationSettings;

	private String applicationIdentifier = null;
	/**
	 * Becomes true only after every step in checkInitialize has run. Until then the client cannot
	 * be started.
	 */
	private boolean initFlag = false;
	private String userName = null;
	private String password = null;
	private Context context = null;
	
	/**
	 * Created up front so callers can fill it in before initialization. checkInitialize later adds
	 * the X-SUP-APPCID header to it.
	 */
	private ConnectionProperties connectionProperties = new ConnectionProperties();
	/**
	 * Status notifications have a receiver even if the application never sets its own callback.
	 */
	private ApplicationCallback applicationCallback = new DefaultApplicationCallback();
	
    private Application()
    {
    }
    
    /**
    * Gets the singleton Application object.
    * @return The Application object
    */
    public static Application getInstance()
    {
    	return instance;
    }  

    /**
    * Gets the singleton <code>E2ETraceService</code> object.
    * @return The E2ETraceService object
    */
    public static E2ETraceService getE2ETraceService()
    {
    	if (e2eTraceService == null)
    		e2eTraceService = E2ETraceServiceImpl.getInstance();
    	
    	return e2eTraceService;
    }

    
    
    /**
     * Precondition for starting the client. Initialization is checked first, so an uninitialized
     * application reports APPLICATION_NOT_INITIALIZED even when the properties are also missing.
     */
    private void checkConnectionPropertiesConfigured() {
        if (!initFlag)
        	throw new ApplicationRuntimeException(ApplicationError.APPLICATION_NOT_INITIALIZED, "Application has not been initialized.");

        
        if (!MessagingClientLib.getInstance().isConfigured())
            	throw new ConnectionPropertyException(ApplicationError.CONNECTION_PROPERTIES_MISSING, "Application connection properties are missing.");        
    }

    /**
    * Gets the connection status. 
    * @return  The connection status property:
    * CONNECTION_STATUS_CONNECTED (value 103)
    * CONNECTION_STATUS_CONNECTING (value 102)
    * CONNECTION_STATUS_DISCONNECTED (value 105)
    * CONNECTION_STATUS_DISCONNECTING (value 104)
    * CONNECTION_STATUS_STOPPED (value 101)
    */
    public int getConnectionStatus()
    {
        return connectionStatus;
    }
    
    /**
     * Set the connection status. 
     * @param value  The connection status property.
     */
    public void setConnectionStatus(int value)
    {
         connectionStatus = value;
    }    
    
    /**
     * Records the error of a failure that the messaging client reports, before its status is set.
     */
    public void setLastError(int errorCode, String message)
    {
        lastErrorCode = errorCode;
        lastErrorMessage = message;
    }
    
    /**
    * Gets the application identifier. 
    
    * @return The application identifier.
    */
    public String getApplicationIdentifier()
    {
        return applicationIdentifier;
    }
    
    /**
    * Sets the application identifier.
    * 
    * The {@link #setApplicationContext(android.content.Context) setApplicationContext} method uses  the value of this property to initialize client.
    * <p>
    * The application identifier must match exactly with the application identifier configured on the Messaging Server.
    * @param value  The application identifier.
    */
    public void setApplicationIdentifier(String value)
    {        
        // Any second call throws, even with the same value. Because this check comes before the
        // null check, passing null after the identifier is set reports NOT_CHANGED.
        if (this.applicationIdentifier != null)
         	throw new ApplicationRuntimeException(ApplicationError.APPLICATION_IDENTIFIER_NOT_CHANGED, "The value does not match the current set value. The application identifier can not be changed once set.");
        if (value == null)
           	throw new ApplicationRuntimeException(ApplicationError.APPLICATION_IDENTIFIER_ISNULL, "The application identifier can not be null.");
        
        this.applicationIdentifier = value;            
        // Initialization runs when the second of identifier and context is supplied, so the two
        // setters can be called in either order.
        if (context != null) 
        	checkInitialize();        		
    }
           
    /**
    * Gets the application callback object. 
    * @return The application callback object. Defaults to a <code>DefaultApplicationCallback</code> instance.
    */
    public ApplicationCallback getApplicationCallback()
    {
        return applicationCallback;
    }
    
    /**
    * Sets the application callback object. 
    * 
    * <p>
    * <code>DefaultApplicationCallback</code> is the default callback. If your application does not need
    * to receive callbacks, you do not have to set this value.
    * @param value  The application callback object.
    */
    public void setApplicationCallback(ApplicationCallback value)
    {
        applicationCallback = value;
    }

    /**
    * Gets the current device registration status. 
    * 
    * For information about the registration process, see 
    * {@link #registerApplication() registerApplication} and 
    * {@link #registerApplication(int) registerApplication(int)}.
    * <p>
    * Can be one of the following values:
    * <ul>
    * <li>REGISTRATION_STATUS_REGISTERED (value 203)</li>
    * <li>REGISTRATION_STATUS_REGISTERING (value 202)</li>
    * <li>REGISTRATION_STATUS_FAILED (value 201)</li>
    * <li>REGISTRATION_STATUS_NO_REGISTER (value 205)</li>
    * <li>REGISTRATION_STATUS_UNREGISTERING (value 204)</li>
    * </ul>
    * @return  The registration status property. 
    */    
    public int getRegistrationStatus()
    {
        return registrationStatus;
    }
   
    /**
     * Set registration status.
     * 
     * @param value  The registration status.
     */
    void setRegistrationStatus(int value)
    {
        registrationStatus = value;
    }
    
    public ApplicationSettings getApplicationSettings()
    {
        return applicationSettings;
    }

    /**
     * Gets the connection properties.
     * @return The connection properties of the application.
     */
    public ConnectionProperties getConnectionProperties()
    {        
        return connectionProperties;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * Sets the application context.
     * @param context   the <code>android.content.Context</code> instance
     */
    public void setApplicationContext(Context context) {
        // The context can be replaced at any time. Once initFlag is true, checkInitialize does
        // nothing, so a later context never reaches the messaging layer.
        this.context = context;
        if (applicationIdentifier != null) {
            checkInitialize();
        }
    }

    /**
     * Runs its body only once. If any step throws, initFlag stays false and the next setter call
     * retries from the first step. A MessagingClientException keeps its own code; any other
     * failure is reported as CLIENT_INITIALIZATION_FAILURE.
     */
    private void checkInitialize() {
        if (!initFlag) {
            if (applicationIdentifier == null)
                throw new ConnectionPropertyException(ApplicationError.APPLICATION_IDENTIFIER_MISSING,
                        "Application identifier is missing.");
            try {            
                AndroidContext.setContext(context);
                DataEncryption.setPassword(null);
                MessagingService.MoTelephonyListener.initialize(context);                               
                // Steps below that call MessagingClientLib.getInstance() depend on this instance
                // having been created first.
                MessagingClientLib.initInstance(applicationIdentifier);                                                
                SupHandler.getInstance().setContect(context);

                applicationSettings = new ApplicationSettings();
                // A device ID base saved by an earlier session is reused. A null or empty value
                // skips this step.
                String sDeviceIdKey = applicationSettings.getStringProperty(ConnectionPropertyType.SavedDeviceId);
                if (sDeviceIdKey != null && !sDeviceIdKey.equals(""))
                {
                    MoDeviceInfo.setDeviceIdBase(sDeviceIdKey);
                }
                                
                PerformanceAgentServiceImpl.getInstance().SetListener((new PerformanceListener()) );
                setChallengeListeners();
                try {
                    MessagingClientLib.getInstance().addPushNotificationListener(new PushNotificationListener());
                }
                catch(MessagingClientException e)
                {
                    throw new ApplicationRuntimeException(ApplicationError.SET_LISTENER_FAILED,"Failed to add the push notification listener.", e);
                }
                String sDeviceID = MessagingClientLib.getInstance().getDeviceID();
                
                // Every request built from these connection properties carries the device ID in
                // this header.
                StringProperties httpHeaders = new StringProperties();
                httpHeaders.add("X-SUP-APPCID", sDeviceID);
                connectionProperties.setHttpHeaders(httpHeaders);
                
                // Set before the device ID base is saved. If saving fails, an exception is still
                // thrown, but initialization already counts as done and will not rerun.
                initFlag = true;
                
             // Save device id base for subsequent sessions
                int nsep = sDeviceID.indexOf("__");
                // Only the part before the first "__" is saved. For example, "abc__1" saves "abc",
                // and an ID without "__" is saved whole.
                if (nsep > -1) {
                    sDeviceID = sDeviceID.substring(0, nsep);
                }
                applicationSettings.setConfigProperty(ConnectionPropertyType.SavedDeviceId, sDeviceID);
            }
            catch (Exception ex)
            {
                throw new ApplicationRuntimeException(getErrorCode(ex, ApplicationError.CLIENT_INITIALIZATION_FAILURE),
                        "Initialize application failed. " + ex.getMessage(), ex);
            }    
        }
    }
    
    /**
     * Registers the application.
     */
    public synchronized void registerApplication() {
        // A timeout of 0 returns as soon as the background registration starts. The outcome
        // arrives only through the callback.
        registerApplication(0);
    }
    
    /**
     * Registers the application with the specified timeout value.
     * 
     * If connection timed out before the application is registered, the <code>ApplicationTimeoutException</code> is thrown.
     * 
     * @param timeout   The timeout value in seconds. 0 means no timeout.
     */    
    public synchronized void registerApplication(int timeout) 
    {
        // A negative timeout is rejected before any state changes.
        if (timeout < 0)
        {
            throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "the timeout value should be greater than or equal to zero");
        }
        /*
         *   Validate all connection properties.
         */
        
        try
        {
            MessagingClientLib mcl = MessagingClientLib.getInstance();
            
            String urlPrefix = connectionProperties.getUrlSuffix();
            // Property 1305 is set only when a value is present. A null value leaves the library's
            // current setting in place.
            if (urlPrefix != null)
            {
                mcl.setConfigProperty(ConnectionPropertyType.URLPrefix.intValue(), urlPrefix);
            }
            
            String networkProtocol = connectionProperties.getNetworkProtocol();
            // Any protocol other than "https" (case-insensitive), including null, turns property
            // 20 off.
            if ("https".equalsIgnoreCase(networkProtocol))
                mcl.setConfigProperty(ConnectionPropertyType.Use_HTTPS.intValue(), true);
            else
                mcl.setConfigProperty(ConnectionPropertyType.Use_HTTPS.intValue(), false);
            
            String tempUserName = connectionProperties.getUserName();
            
            // A null or empty user name is rejected before anything is sent to the server. The
            // password may be null.
            if (tempUserName == null || tempUserName.length() <=0)
            {                
                throw new ConnectionPropertyException(ApplicationError.REGISTRATION_WRONG_USER_FOR_DEVICE,
                        "Registeration username is invalid");           
            }
            else 
            {
                 this.userName = tempUserName;
            }
            this.password = connectionProperties.getPassWord();
            // A connected client is shut down before the new server, port, farm and user values
            // are applied.
            if (this.connectionStatus == 103)
            {
                mcl.shutdownClient();
            }

            mcl.setConnectionProperties(connectionProperties.getServerName(), 
                                        connectionProperties.getPortNumber(), 
                                        connectionProperties.getFarmId(), this.userName, connectionProperties.getActivationCode());    
        }
        catch (MessagingClientException mcex){
            // Failures while applying the properties are thrown on the caller's thread. The
            // registration status has not changed yet at this point.
            throw new ConnectionPropertyException(mcex.getErrorCode(),
                    "failed to set Application connectionProperties. " + mcex.getMessage(), mcex);
        } 
        
        // The status and callback change on the caller's thread before the worker starts. A
        // callback that blocks here also blocks registerApplication.
        this.registrationStatus = 202;         
        // A stopped connection (101) left by an earlier failure is not this registration's outcome.
        if (this.connectionStatus == 101)
            this.connectionStatus = 105;
        applicationCallback.onRegistrationStatusChanged(this.registrationStatus, 0, "");
        
        //register application asynchronously
        Thread registerThread  = new Thread("register")
        {
            public void run()
            {
                register(timeout);
            }
        };
        // The worker keeps running after this method returns or throws, including after a timeout.
        registerThread.start();
        
        // Polls every 100 ms until status 203 appears.
        if (timeout != 0)
        {         
            long beginTime = System.currentTimeMillis();
                      
            while (registrationStatus != 203)
            {               
                // A stopped connection (101) also counts as failure, because startClient runs
                // after registration and sets 101 when it fails. Either case sets the status to
                // 201 and throws the last recorded error.
                if (this.registrationStatus == 201
                       || this.connectionStatus == 101 )
                {     
                    this.registrationStatus  = 201;
                    throw (new ApplicationRuntimeException(this.lastErrorCode, this.lastErrorMessage));
                }
                // The deadline is timeout seconds after the loop starts. For example, a timeout of
                // 30 gives up once 30,000 ms have passed since beginTime.
                if (timeout * 1000 + beginTime < System.currentTimeMillis())
                {
                	Object [] args = {timeout};
                    this.registrationStatus = 201;
                    throw new ApplicationTimeoutException(ApplicationError.APPLICATION_REGISTER_TIMEOUT,
                            "Unable to register application within " + timeout + " seconds.", args);                 
                }    
                
                // An interruption ends the wait: the interrupt flag is restored and UNKNOWN_ERROR is
                // thrown; the worker keeps running.
                try { Thread.sleep(100); } catch (InterruptedException ex) {
                    Log.d(Application.class.getName(), "registerApplication", ex);
                    Thread.currentThread().interrupt();
                    throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "Interrupted while waiting for the registration.", ex);
                }
            }
        
        }
    }        
    
    /**
     * Runs on the worker thread. Without an activation code the device is registered through
     * MclServerRmiCalls. With one, the server is pinged instead. The connection starts only if
     * that step succeeds.
     */
    private void register(int timeout) {      
       try {
            if (connectionProperties.getActivationCode() == null)
            {
                MclServerRmiCalls oRmi = new MclServerRmiCalls();
                int registerTimeout;
                // A timeout of 0 (no limit for the caller) still bounds the server call, at 3600
                // seconds.
                if (timeout > 0)
                {
                    registerTimeout = timeout;
                }
                else
                {
                    registerTimeout = 3600; //1 Hour
                }
                // One retry with identical arguments. A second failure goes to the outer catch.
                try 
                {
                    oRmi.addDeviceRegistration(password, false, registerTimeout);
                } 
                catch (MessagingClientException e)
                {
                    // Retry the registration once
                    oRmi.addDeviceRegistration(password, false, registerTimeout);
                }
            }
            else
            {
                SupHandler.getInstance().pingMessagingServer();
            }          
        }
       catch (Exception ex)
       {
           // The error fields are written before status 201, so the polling loop in
           // registerApplication throws with these values.
           Log.d(Application.class.getName(), "register", ex);
           this.lastErrorCode = getErrorCode(ex, ApplicationError.APPLICATION_REGISTRATION_FAILURE);
           this.lastErrorMessage = ex.getMessage();
           this.registrationStatus = 201;          
           applicationCallback.onRegistrationStatusChanged(this.registrationStatus, this.lastErrorCode, this.lastErrorMessage);
           return;
       }
       startClient();
    }
    
    /**
    * Unregisters the application asynchronously. The 
    * {@link ApplicationCallback#onRegistrationStatusChanged(int, int, String) 
    * onRegistrationStatusChanged()}  method in the 
    * <code>ApplicationCallback</code> interface peforms the callback.
    */
    public synchronized void unregisterApplication() { 
        // A timeout of 0 runs the unregistration on a background thread.
        unregisterApplication(0);
    }
    
    /**
     * Unregisters the application synchronously or asynchronously.
     * @param timeout -    The timeout value in seconds. 0 means asynchronous call.
     * 
     * @throws ApplicationRuntimeException
     */
    public synchronized void unregisterApplication(int timeout) {
        if (timeout < 0)  
        {
            throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, 
                       "the timeout value should be greater than or equal to zero");
        }
        // Status 204 is set and announced on the caller's thread before any work starts.
        this.registrationStatus = 204;           
        applicationCallback.onRegistrationStatusChanged(this.registrationStatus, 0, "");
        //unregister application
        if (timeout == 0)
        {   
            Thread unregisterThread  = new Thread("unregister"){
                public void run(){
                    unregister(timeout);
                }
            };
            unregisterThread.start();
        }
        else
        {
            // With a positive timeout, unregister runs on the caller's thread, so it has already
            // set 205 or 201 when polling begins.
            unregister(timeout);
                      
            long beginTime = System.currentTimeMillis();

            while (this.registrationStatus != 205)
            {
                if (this.registrationStatus == 201)
                    {
                        throw (new ApplicationRuntimeException(this.lastErrorCode, this.lastErrorMessage));
                    }                   
                if (timeout * 1000 + beginTime < System.currentTimeMillis())
                    {
                    	Object [] args = {timeout};
                        this.registrationStatus = 201;
                        throw new ApplicationTimeoutException(ApplicationError.APPLICATION_REGISTER_TIMEOUT,
                                "Unable to register application within " + timeout + " seconds.", args);
                    }    
                    try { Thread.sleep(100); } catch (InterruptedException ex) {
                        Log.d(Application.class.getName(), "unregisterApplication", ex);
                        Thread.currentThread().interrupt();
                        throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "Interrupted while waiting for the unregistration.", ex);
                    }
            }
        }
    }
    
    /**
     * Steps run in order: server deletion, local security files, the server verification key, then
     * the registered flag. The first failure skips the remaining steps and leaves status 201.
     */
    private void unregister(int timeout) {
        try {
            MclServerRmiCalls oRmi = new MclServerRmiCalls();
            int registerTimeout;
            if (timeout > 0)
            {
                registerTimeout = timeout;
            }
            else
            {
                // A timeout of 0 bounds the server call at 3600 seconds.
                registerTimeout = 3600; //1 Hour
            }
            oRmi.deleteDeviceRegistration(registerTimeout);
            SupHandler.getInstance().deleteSecFiles();
            MessagingClientLib.getInstance().clearServerVerificationKey();
            applicationSettings.resetIsRegistered();
            this.registrationStatus = 205;
            applicationCallback.onRegistrationStatusChanged(205, 0, "");
        }
       catch (Exception ex)
       {
           Log.d(Application.class.getName(), "unregister", ex);
           this.lastErrorCode = getErrorCode(ex, ApplicationError.UNKNOWN_ERROR);
           this.lastErrorMessage = ex.getMessage();
           this.registrationStatus = 201;
           applicationCallback.onRegistrationStatusChanged(this.registrationStatus, this.lastErrorCode, this.lastErrorMessage);
       }
    }

    /**
     * Status 102 is announced before the precondition check. An uninitialized or unconfigured
     * application therefore reports 101 through the callback instead of throwing to the caller.
     */
    private void startClient() {
        try
        {
            this.connectionStatus = 102;            
            applicationCallback.onConnectionStatusChanged(this.connectionStatus, 0, "");
            
            checkConnectionPropertiesConfigured();            
            
            SupHandler.getInstance().initialize();
            MessagingClientLib.getInstance().startClient();                        					

        }
        catch (Exception ex)
        {
            Log.d(Application.class.getName(), "startClient", ex);
            this.lastErrorCode = getErrorCode(ex, ApplicationError.CONNECTION_START_FAILURE);
            this.lastErrorMessage = ex.getMessage();
            this.connectionStatus = 101;
            applicationCallback.onConnectionStatusChanged(this.connectionStatus, this.lastErrorCode, this.lastErrorMessage);
        }
    }
    
    /**
     * The three listeners are set statically on MessagingClientLib. Any failure is reported as
     * SET_LISTENER_FAILED.
     */
    private void setChallengeListeners() {
        try {
            MessagingClientLib.setCertificateChallengeListener(
                    new CertificateChallengeListener());
            MessagingClientLib.setHTTPAuthChallengeListener(
                    new AuthenticationChallengeListener());
            MessagingClientLib.setHTTPErrorListener(
            		new HTTPCommunicationListener());
        } catch (MessagingClientException e) {
            throw new ApplicationRuntimeException(ApplicationError.SET_LISTENER_FAILED, "Failed to set the challenge listeners.", e);
        }
    }
    
    /**
     * Starts connection.
     * @throws ApplicationRuntimeException
     * @throws ApplicationTimeoutException
     */
    public synchronized void startConnection() {
        startConnection(0);
    }
    
    
    /**
     * Starts connection with specified timeout value.
     * @param timeout - The timeout value in seconds. 0 means asynchronous call.
     * @throws ApplicationRuntimeException
     * @throws ApplicationTimeoutException
     */
    public synchronized void startConnection(int timeout) {
        if (timeout < 0)  
        {
            throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "the timeout value should be greater than or equal to zero");
        }
        // Does nothing if already connected (103), even with a timeout.
        if (this.connectionStatus != 103) 
        {            
            //start client
            startClient();
            //wait for the connection
            if (timeout > 0) {
                long beginTime = System.currentTimeMillis();
                                    
               
                while (this.connectionStatus != 103)
                {                  
                    // A start failure shows up as 101, set by startClient. The error recorded with
                    // it is thrown.
                    if (this.connectionStatus == 101)
                    {
                        throw (new ApplicationRuntimeException(this.lastErrorCode, this.lastErrorMessage));
                    }                    
                    // On timeout the status is set to 105 and APPLICATION_CONNECT_TIMEOUT is
                    // thrown.
                    if (timeout * 1000 + beginTime < System.currentTimeMillis())
                    {
                    	Object [] args = {timeout};
                        this.connectionStatus = 105;                     
                        throw new ApplicationTimeoutException(ApplicationError.APPLICATION_CONNECT_TIMEOUT,
                                "Unable to connect to server within " + timeout + " seconds.", args);
                    }    
                    try { Thread.sleep(100); } catch (InterruptedException ex) {
                        Log.d(Application.class.getName(), "startConnection", ex);
                        Thread.currentThread().interrupt();
                        throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "Interrupted while waiting for the connection.", ex);
                    }
                }
            
            }
        }
    }       
     
    /**
     * Status 104 is announced first. A shutdown failure ends in 101 with CONNECTION_STOP_FAILURE
     * unless the library supplies its own code.
     */
    private void stopClient() {
        try {
            this.connectionStatus = 104;            
            applicationCallback.onConnectionStatusChanged(this.connectionStatus, 0, "");            
            
            MessagingClientLib.getInstance().shutdownClient();
        }
        catch (Exception ex) {
            Log.d(Application.class.getName(), "stopClient", ex);
            this.lastErrorCode = getErrorCode(ex, ApplicationError.CONNECTION_STOP_FAILURE);
            this.lastErrorMessage = ex.getMessage();
            this.connectionStatus = 101;            
            applicationCallback.onConnectionStatusChanged(this.connectionStatus, this.lastErrorCode, this.lastErrorMessage);
        }
    }
    
    /**
     * Stops connection.
     * @throws ApplicationRuntimeException
     * @throws ApplicationTimeoutException
     */
    public synchronized void stopConnection() {
        stopConnection(0);
    }
    
    /**
     * Stops connection with specified timeout value.
     * @param timeout - The timeout value in seconds.
     * @throws ApplicationRuntimeException
     * @throws ApplicationTimeoutException
     */    
    public synchronized void stopConnection(int timeout) {
        if (timeout < 0)  
        {
            throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "the timeout value should be greater than or equal to zero");
        }
        // Does nothing if already disconnected (105).
        if (this.connectionStatus != 105)
        {
            stopClient();
            if (timeout > 0) {
                long beginTime = System.currentTimeMillis();                     
                while (this.connectionStatus != 105)
                {
                    if (this.connectionStatus == 101)
                    {
                        throw (new ApplicationRuntimeException(this.lastErrorCode, this.lastErrorMessage));
                    }
                    // On timeout the status is set to 101, so the next stopConnection call tries
                    // again.
                    if (timeout * 1000 + beginTime < System.currentTimeMillis())
                    {
                    	Object [] args = {timeout};
                        this.connectionStatus = 101;                        
                        throw new ApplicationTimeoutException(ApplicationError.APPLICATION_DISCONNECT_TIMEOUT,
                                "Unable to disconnect from server within " + timeout + " seconds.", args);
                    } 
                    
                    try { Thread.sleep(100); } catch (InterruptedException ex) {
                        Log.d(Application.class.getName(), "stopConnection", ex);
                        Thread.currentThread().interrupt();
                        throw new ApplicationRuntimeException(ApplicationError.UNKNOWN_ERROR, "Interrupted while waiting for the disconnection.", ex);
                    }
                }
            }
        }
    }
         
    /**
     * Returns the default unless it is 0, in which case UNKNOWN_ERROR is used. A
     * MessagingClientException's own code always wins. For example, a plain exception with default
     * 0 gives 14899.
     */
    private int getErrorCode(Exception e, int defaultValue) {
        int result = ApplicationError.UNKNOWN_ERROR;
        if (defaultValue != 0) result = defaultValue;        
        if (e instanceof MessagingClientException)
        {
            result = ((MessagingClientException)e).getErrorCode();
        }
        
        return result;
    }
    
    /**
     * Each header value is expected to be a Vector of strings. Only the first value is kept, and
     * empty Vectors are skipped. Null headers produce an empty set. The singleton's callback is
     * always the receiver.
     */
    static void onHttpCommunicationError(int errorCode, String sMessage, Hashtable oHttpHeaders)
    {
    	StringProperties stringProps = new StringProperties();
    	if(oHttpHeaders != null)
    	{
    		for(Object key : oHttpHeaders.keySet())
    		{
    			Vector<String> values = (Vector<String>)oHttpHeaders.get(key);
    			if(values.size() > 0 )
    			{
	    			String value = values.get(0);
	    			stringProps.add((String)key, value);
    			}
    		}
    	}
    	getInstance().getApplicationCallback().onHttpCommunicationError(errorCode, sMessage, stringProps);
    }
    
    
    /**
     * Downloads the Customization Bundle.
     * @param out  The stream the Customization Bundle is written to.
     */
    public void beginDownloadCustomizationBundle(OutputStream out) {     
        // A null stream is reported synchronously through the callback with a null ID, and no
        // thread is started.
        if (out == null) { 
            applicationCallback.onCustomizationBundleDownloadComplete(null, ApplicationError.DOWNLOAD_RESOURCE_BUNDLE_STREAM_IS_NULL, "Output Stream is null.");
            return;
        }
        Thread thread = new Thread("DownloadResourceBundle") {                   
            public void run() {    
                try { 
                    // Passes null as the bundle ID. A RuntimeException ends the download thread,
                    // and nothing here reports it to the callback.
                    new MDCMoObject().downloadMetadataContainer(null, out);
                } catch (RuntimeException ex) {
                    throw ex;
                }
            }
        };
        thread.start();
    }
    
    /**
     * Downloads the custom resource.
     * @param customizationBundleID - The ID of the Customization Bundle.
     * @param out  The stream the Customization Bundle is written to.
     */
    public void beginDownloadCustomizationBundle(final String customizationBundleID, final OutputStream out) {        
        // A null stream is reported synchronously with a null ID rather than the requested ID, and
        // no thread is started.
        if (out == null) { 
            applicationCallback.onCustomizationBundleDownloadComplete(null, ApplicationError.DOWNLOAD_RESOURCE_BUNDLE_STREAM_IS_NULL, "Output Stream is null.");
            return;
        }
        Thread thread = new Thread("DownloadResourceBundle") {                   
            public void run() {
                try {
                    // A RuntimeException ends the download thread, and nothing here reports it to
                    // the callback.
                    new MDCMoObject().downloadMetadataContainer(customizationBundleID, out);
                } catch (RuntimeException ex) {
                    throw ex;
                }
            }
        };
        thread.start();        

    }
}
