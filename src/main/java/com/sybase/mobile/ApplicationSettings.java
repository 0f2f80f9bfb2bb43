/*
 * Tracks whether three values (domain name, end-to-end encryption key and trusted certificates)
 * are all present, and reads and writes connection properties. The constructor seeds three flags
 * from the current values, onConfigurationChange sets them as change notifications arrive, and
 * once all three are set the shared Application registration status becomes 203 and
 * isSettingsAvailable turns true. Property reads go through getStringProperty, getIntegerProperty
 * or getBooleanProperty, which use the messaging client library's config store, wrap its failures
 * in ApplicationRuntimeException and reject values of the wrong type.
 */
package com.sybase.mobile;

import com.sybase.mo.MessagingClientException;
import com.sybase.mo.MessagingClientLib;
import com.sybase.sup.client.mbs.SupHandler;

public class ApplicationSettings   {
    /**
     * Set only when all three notification flags are true and cleared by resetIsRegistered;
     * callers read it through isApplicationSettingsAvailable and
     * checkApplicationSettingsAvailable.
     */
    private volatile boolean isSettingsAvailable;
    private boolean _e2eeKeyNotified = false;
    private boolean _certificatesNotified = false;
	private boolean _domainNotified = false;
	
    ApplicationSettings() {
    	isSettingsAvailable = false;
    	// settings are available once domain, E2EE key and trusted certificates are all known
    	String domain = getStringProperty(ConnectionPropertyType.DomainName);
    	// The domain counts only when non-empty, while the key and certificates below count as
    	// soon as they are non-null, so an empty key string still sets its flag.
    	if (domain != null && domain.length() > 0) {
    		_domainNotified = true;
    	}
    	
    	String e2eeKey = getStringProperty(ConnectionPropertyType.Sync_E2EEncryptionKey);
    	if (e2eeKey != null) {
    		_e2eeKeyNotified = true;
    	}
    	
    	String cer = getStringProperty(ConnectionPropertyType.Sync_TrustedCertificates);
    	if (cer != null) {
    		_certificatesNotified = true;
    	}
    	    	
    	if (_domainNotified && _e2eeKeyNotified && _certificatesNotified) {
    		isSettingsAvailable = true;
    		
    		// Unlike onConfigurationChange, the constructor sets the status without calling
    		// onRegistrationStatusChanged, so no callback fires when the values were already
    		// present at construction.
    		Application.getInstance().setRegistrationStatus(203);    		
    	}
    }
    
    /**
     * Clears the key and certificate flags but leaves _domainNotified set, so after a reset only
     * those two notifications are needed again; the registration status is left as it is.
     */
    void resetIsRegistered() {
    	_e2eeKeyNotified = false;
    	_certificatesNotified = false;    
    	isSettingsAvailable = false;
    }
    
    public void onConfigurationChange(ConnectionPropertyType configurationType) {
    	if (Application.getInstance().getRegistrationStatus()==203 ) {
    		//already notified once, ignore any new notification
    		return;
    	}
    	
    	
    	// Notifications for any other property type leave the flags unchanged but still reach the
    	// completion check below.
    	if (configurationType==ConnectionPropertyType.Sync_E2EEncryptionKey) {
    		_e2eeKeyNotified = true;
    	} else if (configurationType==ConnectionPropertyType.Sync_TrustedCertificates) {
    		_certificatesNotified = true;
    	} else if (configurationType==ConnectionPropertyType.DomainName) {
    		_domainNotified = true;
    	} 
    	
    	if (_e2eeKeyNotified && _certificatesNotified && _domainNotified) {
    		isSettingsAvailable = true;    		
    		
    		Application.getInstance().setRegistrationStatus(203);
    		// Later notifications return early at the status check above while the status stays
    		// 203, so this callback is not repeated for them.
    		Application.getInstance().getApplicationCallback().onRegistrationStatusChanged(203, 0, "");
    	}
    }
    
	/**
     * Returns if the application settings are available rightaway
     */
    public boolean isApplicationSettingsAvailable() {
        return isSettingsAvailable;
    }
	
    /**
     * Checks that the settings have been retrieved.
     *
     * @throws ApplicationRuntimeException when settings are not available.
     */
    public void checkApplicationSettingsAvailable() {
    	if (!isSettingsAvailable) {
            throw new ApplicationRuntimeException(ApplicationError.APPLICATION_SETTINGS_UNAVAILABLE, "Application settings are not available");
    	}
    }
    
    private Object getConfigProperty(ConnectionPropertyType property) {
        try {
            return MessagingClientLib.getInstance().getConfigProperty(property.intValue());
        } catch (MessagingClientException mcex) {
        	throw new ApplicationRuntimeException(ApplicationError.APPLICATION_SETTINGS_GET_FAILED, 
        			"get Application settings property failed", mcex);
        }
    }

    public void setConfigProperty(ConnectionPropertyType property, Object value) {
    	// Negative IDs belong to the key, certificate and device-ID types, which getStringProperty
    	// reads from other sources, so setting one is skipped without error; for example
    	// setConfigProperty(DeviceId, x) does nothing.
    	if (property.intValue() >= 0) {
    		try {
    			MessagingClientLib.getInstance().setConfigProperty(property.intValue(), value);
    		} catch (MessagingClientException mcex) {
    			throw new ApplicationRuntimeException(ApplicationError.APPLICATION_SETTINGS_SET_FAILED,
    					"set Application settings property failed", mcex);
    		}
    	}
    }

    public String getStringProperty(ConnectionPropertyType property) {
    	String ret = null;
    	
    	// These three types bypass the config store, so getConfigProperty never receives their
    	// negative IDs from this method.
    	if (property == ConnectionPropertyType.Sync_E2EEncryptionKey) {
    		ret = SupHandler.getInstance().getSyncE2EEncryptionKey();
    	} else if (property == ConnectionPropertyType.Sync_TrustedCertificates) {
			ret = SupHandler.getInstance().getSyncTrustedCertificates();
		} else if (property == ConnectionPropertyType.DeviceId) {
			ret = MessagingClientLib.getInstance().getDeviceID();
		} else {
    		Object obj = this.getConfigProperty(property);

    		// A null value passes through as null; any other non-String value throws
    		// PROPERTY_NOT_STRING with the property name as argument, so DomainName reports
    		// "Domain".
    		if (obj != null && !(obj instanceof String)) {
                // throw the casting exception to indicate this doesn't work.
                Object[] params = {property.toString()};
                throw new ApplicationRuntimeException(ApplicationError.PROPERTY_NOT_STRING,
                		"The property " + property.toString() + " is not String type.",
                		params);
            }
    		
    		ret = (String)obj;
    	}
    	
    	return ret;

    }

    public Integer getIntegerProperty(ConnectionPropertyType property) {
    	// Unlike getStringProperty, no negative-ID type is special-cased here, so every type goes
    	// to the config store.
    	Object obj = this.getConfigProperty(property);

        if (obj != null && !(obj instanceof Integer)) {
            // throw the casting exception to indicate this doesn't work.
            Object[] params = {property.toString()};
            throw new ApplicationRuntimeException(ApplicationError.PROPERTY_NOT_INTEGER,
            		"The property " + property.toString() + " is not Integer type.",
            		params);
        }

        return (Integer) obj;
    }
    
    public Boolean getBooleanProperty(ConnectionPropertyType property) {
    	Object obj = this.getConfigProperty(property);

        if (obj != null && !(obj instanceof Boolean)) {
            // throw the casting exception to indicate this doesn't work.
            Object[] params = {property.toString()};
            throw new ApplicationRuntimeException(ApplicationError.PROPERTY_NOT_BOOLEAN,
            		"The property " + property.toString() + " is not Boolean type.",
            		params);
        }

        return (Boolean) obj;
    }
    
    public String getCustom1() {
        return getStringProperty(ConnectionPropertyType.Custom1);
    }

    public String getCustom2() {
        return getStringProperty(ConnectionPropertyType.Custom2);
    }

    public String getCustom3() {
        return getStringProperty(ConnectionPropertyType.Custom3);
    }

    public String getCustom4() {
        return getStringProperty(ConnectionPropertyType.Custom4);
    }
    
    public String getDomainName() {
        return getStringProperty(ConnectionPropertyType.DomainName);
    }
    
    public String getConnectionId() {
        // Reads the device ID directly, the same value getStringProperty(DeviceId) returns.
        return MessagingClientLib.getInstance().getDeviceID();
    }
    
}
