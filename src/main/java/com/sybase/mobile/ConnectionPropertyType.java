/*
 * Defines a fixed set of connection property constants, each pairing the numeric ID passed to the
 * messaging client library with a name. The constructor is private, so the instances declared here
 * are the only ones and callers compare them with ==, as ApplicationSettings does.
 * getConnectionPropertyType maps an ID back to its constant and returns null for unknown IDs. The
 * negative IDs mark types that ApplicationSettings reads from SupHandler or the device ID and
 * skips when setting.
 */
package com.sybase.mobile;

/**
 * Connection property types and values required to initialize the Application instance.
 */
public class ConnectionPropertyType {
	
	/**
	 * Kept as static final int constants because they also serve as case labels in
	 * getConnectionPropertyType, which must be compile-time constants; being negative keeps them
	 * apart from every positive ID below.
	 */
	private static final int PROPERTYID_SYNC_TRUSTEDCERTIFICATES = -9001;      //Sync_TrustedCertificates
	private static final int PROPERTYID_SYNC_E2EENCRYPTIONKEY = -9002;              //Sync_E2EEncryptionKey
	private static final int PROPERTYID_DEVICE_ID=-9003;                            //DeviceId
 
    // connection properties code should use
    public static final ConnectionPropertyType ServerName = new ConnectionPropertyType(1, "ServerName");
    public static final ConnectionPropertyType PortNumber  = new ConnectionPropertyType(2, "PortNumber");
    public static final ConnectionPropertyType FarmID      = new ConnectionPropertyType(3, "FarmID");
    public static final ConnectionPropertyType UserName    = new ConnectionPropertyType(10001, "UserName");

    public static final ConnectionPropertyType ActivationCode = new ConnectionPropertyType(10002, "ActivationCode");
    public static final ConnectionPropertyType URLPrefix   = new ConnectionPropertyType(1305, "URLPrefix");
    /**
     * The name is "Domain", not the field name, so toString and the PROPERTY_NOT_STRING message
     * for this constant show "Domain".
     */
    public static final ConnectionPropertyType DomainName  = new ConnectionPropertyType(7, "Domain");

    public static final ConnectionPropertyType Sync_ServerName	    	= new ConnectionPropertyType(8, "Sync_ServerName");
    public static final ConnectionPropertyType Sync_PortNumber 	    	= new ConnectionPropertyType(9, "Sync_PortNumber");
    public static final ConnectionPropertyType Sync_URLSuffix	    	= new ConnectionPropertyType(11, "Sync_URLSuffix");
    public static final ConnectionPropertyType Sync_NetworkProtocol 	= new ConnectionPropertyType(10, "Sync_NetworkProtocol");
    public static final ConnectionPropertyType Custom1	    			= new ConnectionPropertyType(2300, "Custom1");
    public static final ConnectionPropertyType Custom2	    			= new ConnectionPropertyType(2301, "Custom2");
    public static final ConnectionPropertyType Custom3	    			= new ConnectionPropertyType(2302, "Custom3");
    public static final ConnectionPropertyType Custom4	    			= new ConnectionPropertyType(2303, "Custom4");
    /**
     * Package-private and named "DeviceId" like the public DeviceId below, but with the positive
     * ID 2304; getConnectionPropertyType has no case for 2304, so that ID maps to null.
     */
    static final ConnectionPropertyType SavedDeviceId = new ConnectionPropertyType(2304, "DeviceId");
    
    public static final ConnectionPropertyType Sync_E2EEncryptionType	    	= new ConnectionPropertyType(2801, "Sync_E2EEncryptionType");
    public static final ConnectionPropertyType Sync_NetworkStreamParams 		= new ConnectionPropertyType(12, "Sync_NetworkStreamParams");
    public static final ConnectionPropertyType Sync_E2EEncryptionEnable 		= new ConnectionPropertyType(2800, "Sync_E2EEncryptionEnable");
    public static final ConnectionPropertyType Sync_E2EEncryptionKey 	= new ConnectionPropertyType(PROPERTYID_SYNC_E2EENCRYPTIONKEY, "Sync_E2EEncryptionKey");
    public static final ConnectionPropertyType Sync_TrustedCertificates 		= new ConnectionPropertyType(PROPERTYID_SYNC_TRUSTEDCERTIFICATES, "Sync_TrustedCertificates");
    public static final ConnectionPropertyType DeviceId 					= new ConnectionPropertyType(PROPERTYID_DEVICE_ID, "DeviceId");
    
    public static final ConnectionPropertyType Use_HTTPS 					= new ConnectionPropertyType(20, "Use_HTTPS");
    
    
    // Password Policy connection properties
    public static final ConnectionPropertyType PwdPolicy_Enabled = new ConnectionPropertyType(3100, "PwdPolicy_Enabled");
    public static final ConnectionPropertyType PwdPolicy_Default_Password_Allowed = new ConnectionPropertyType(3101, "PwdPolicy_Default_Password_Allowed");
    public static final ConnectionPropertyType PwdPolicy_Length = new ConnectionPropertyType(3102, "PwdPolicy_Length");
    public static final ConnectionPropertyType PwdPolicy_Has_Digits = new ConnectionPropertyType(3103, "PwdPolicy_Has_Digits");
    public static final ConnectionPropertyType PwdPolicy_Has_Upper = new ConnectionPropertyType(3104, "PwdPolicy_Has_Upper");
    public static final ConnectionPropertyType PwdPolicy_Has_Lower = new ConnectionPropertyType(3105, "PwdPolicy_Has_Lower");
    public static final ConnectionPropertyType PwdPolicy_Has_Special = new ConnectionPropertyType(3106, "PwdPolicy_Has_Special");
    public static final ConnectionPropertyType PwdPolicy_Expires_In_N_Days = new ConnectionPropertyType(3107, "PwdPolicy_Expires_In_N_Days");
    public static final ConnectionPropertyType PwdPolicy_Min_Unique_Chars = new ConnectionPropertyType(3108, "PwdPolicy_Min_Unique_Chars");
    public static final ConnectionPropertyType PwdPolicy_Lock_Timeout = new ConnectionPropertyType(3109, "PwdPolicy_Lock_Timeout");
    public static final ConnectionPropertyType PwdPolicy_Retry_Limit = new ConnectionPropertyType(3110, "PwdPolicy_Retry_Limit");

    /**
     * Each ID used in the switch below appears once; two constants sharing an ID could not both be
     * cases, since duplicate labels do not compile.
     */
    private int _propertyID;
    private String _propertyName;

    /**
     * Constructor.
     **/
    private ConnectionPropertyType(int id, String name) {
        _propertyID = id;
        _propertyName = name;
    }

    /** Returns the property ID as an int. */
    public int intValue() {
    	// This is the value ApplicationSettings hands to MessagingClientLib's getConfigProperty
    	// and setConfigProperty, and the value it tests for being negative.
    	return _propertyID;
    }

    /** Returns the property name as a String representing the equivalent native enum literal. */
    @Override
	public String toString() {
    	// ApplicationSettings uses this as the property's label in its type-mismatch messages.
    	return _propertyName;
    }

    /** Get the connection property type for an id. */
	public static ConnectionPropertyType getConnectionPropertyType(int propertyID) {
		// Stays null when no case matches, for example for 4, 2304 or 9999, so callers must check
		// the result.
		ConnectionPropertyType propertyType = null;
		
		switch(propertyID) {
		case 1: 
			propertyType = ServerName;
			break;
			
		case 2: 
			propertyType = PortNumber;
			break;
			
		case 3: 
			propertyType = FarmID;
			break;
			
		case 7: 
			propertyType = DomainName;
			break;
		
		case 8:
			propertyType = Sync_ServerName;
			break;
			
		case 9: 
			propertyType = Sync_PortNumber;
			break;
			
		case 10: 
			propertyType = Sync_NetworkProtocol;
			break;
	
		case 11: 
			propertyType = Sync_URLSuffix;
			break;
		
		case 12: 
			propertyType = Sync_NetworkStreamParams;
			break;
		
		case 20: 
			propertyType = Use_HTTPS;
			break;
			
		case 1305: 
			propertyType = URLPrefix;
			break;
			
		case 2300: 
			propertyType = Custom1;
			break;

		case 2301: 
			propertyType = Custom2;
			break;
			
		case 2302: 
			propertyType = Custom3;
			break;

		case 2303: 
			propertyType = Custom4;
			break;

		case 2800: 
			propertyType = Sync_E2EEncryptionEnable;
			break;
			
		case 2801: 
			propertyType = Sync_E2EEncryptionType;
			break;

		// Password Policy properties
		case 3100: 
			propertyType = PwdPolicy_Enabled;
			break;
			
		case 3101: 
			propertyType = PwdPolicy_Default_Password_Allowed;
			break;
			
		case 3102: 
			propertyType = PwdPolicy_Length;
			break;
			
		case 3103: 
			propertyType = PwdPolicy_Has_Digits;
			break;
			
		case 3104: 
			propertyType = PwdPolicy_Has_Upper;
			break;
			
		case 3105: 
			propertyType = PwdPolicy_Has_Lower;
			break;
			
		case 3106: 
			propertyType = PwdPolicy_Has_Special;
			break;
			
		case 3107: 
			propertyType = PwdPolicy_Expires_In_N_Days;
			break;
			
		case 3108: 
			propertyType = PwdPolicy_Min_Unique_Chars;
			break;
			
		case 3109: 
			propertyType = PwdPolicy_Lock_Timeout;
			break;
			
		case 3110: 
			propertyType = PwdPolicy_Retry_Limit;
			break;

		case 10001: 
			propertyType = UserName;
			break;
			
		case 10002: 
			propertyType = ActivationCode;
			break;
						
		// For example -9002 returns Sync_E2EEncryptionKey; the labels reuse the named constants so
		// each negative ID is defined once.
		case PROPERTYID_SYNC_E2EENCRYPTIONKEY:
			propertyType = Sync_E2EEncryptionKey; 
			break;
			
		case PROPERTYID_SYNC_TRUSTEDCERTIFICATES:
			propertyType = Sync_TrustedCertificates;
			break;
			
		case PROPERTYID_DEVICE_ID:
			propertyType = DeviceId;
			break;		
		}

		return propertyType;
	}
}
