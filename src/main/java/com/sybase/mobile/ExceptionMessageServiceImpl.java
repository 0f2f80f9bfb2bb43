/*
 * Looks up error messages in the SUPErrorMessage resource bundle under the key "E" followed by the
 * code, so code 42 reads key "E42", using the default locale or a locale built from the given
 * name. A missing bundle or key makes ResourceBundle throw, which BaseException catches.
 */
package com.sybase.mobile;

import com.sybase.mobile.framework.ExceptionMessageService;

import java.util.Locale;
import java.util.ResourceBundle;

public class ExceptionMessageServiceImpl implements ExceptionMessageService {

    private static ExceptionMessageServiceImpl instance = new ExceptionMessageServiceImpl();

    public static ExceptionMessageServiceImpl getInstance() {
        return instance;
    }

    @Override
    public String getMessage(int errorCode) {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("SUPErrorMessage");
        String resourceName = "E" + errorCode;
        return resourceBundle.getString(resourceName);
    }
    
    @Override
    public String getMessage(int errorCode, String localeName) {
        Locale locale = new Locale(localeName);
        ResourceBundle resourceBundle = ResourceBundle.getBundle("SUPErrorMessage", locale);
        String resourceName = "E" + errorCode;
        return resourceBundle.getString(resourceName);
    }

}
