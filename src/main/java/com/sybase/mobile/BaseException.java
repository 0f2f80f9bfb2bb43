package com.sybase.mobile;

import com.sybase.mobile.framework.ExceptionMessageService;
import com.sybase.mobile.framework.ServiceRegistry;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Superclass of Mobile Platform exception classes.
 */
public class BaseException extends RuntimeException {

    /**
     * The error code is also the key used to look up the message text.
     */
    private int errorCode;
    private Object[] arguments;

    /**
     * Constructor with the errorCode.
     **/
    public BaseException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    /**
     * Constructor with errorCode and message.
     **/
    public BaseException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    /**
     * Constructor with the errorCode, localized msg and arguments.
     **/
    public BaseException(int errorCode, String msg, Object[] arguments) {
        super(msg);
        this.errorCode = errorCode;
        this.arguments = arguments;
    }

    /**
     * Constructor with the errorCode, and cause.
     **/
    public BaseException(int errorCode, String msg, Throwable ex) {
        super(msg, ex);
        this.errorCode = errorCode;
    }

    /**
     * Constructor with the errorCode, localized msg, arguments, and cause.
     **/
    public BaseException(int errorCode, String msg, Object[] arguments, Throwable ex) {
        super(msg, ex);
        this.errorCode = errorCode;
        this.arguments = arguments;
    }

    /**
     * Returns the exception message associated with the error code. The message text will be localized for the default
     * locale of the client.
     **/
    @Override
	public String getMessage() {

        String msg = null;
        // The default bundle service is tried when a registered service returned null. With no
        // registered service, the constructor message comes first and the bundle only stands in
        // for a missing one.
        ExceptionMessageService service = ServiceRegistry.getInstance().getExceptionMessageService();

        if (service != null) {
            try {
                msg = service.getMessage(errorCode);
            } catch (Exception e) {
            }
        }

        if (msg == null && (service != null || super.getMessage() == null)) {
            // try the default provided ExceptionMessageService implementation
            ExceptionMessageServiceImpl defaultService = ExceptionMessageServiceImpl.getInstance();
            try {
                msg = defaultService.getMessage(errorCode);
            } catch (Exception e) {
            }
        }
        
        // Falls back to the constructor message, then to the cause's message.
        if (msg == null) {
            msg = super.getMessage();
            if (msg == null) {
                Throwable ex = getCause();
                if (ex != null) {
                    msg = ex.getMessage();
                }
            }
        }
        
        if (arguments != null && msg != null) {
            // Single quotes are doubled so MessageFormat keeps them as literal text. For example,
            // "can't open {0}" with argument "x" gives "can't open x" instead of losing the quote.
            String pattern = msg.replace("'", "''");
            MessageFormat formatter = new MessageFormat(pattern);
            msg = formatter.format(arguments);
        }
        
        return msg;
    }

    /**
     * Returns the exception message associated with the error code. The message text will be localized for the
     * specified locale.
     **/
    public String getLocalizedMessage(String localeName) {

        String msg = null;
        // The registered service is asked for the given locale first. A failure or null result
        // falls back to getMessage().
        ExceptionMessageService service = ServiceRegistry.getInstance().getExceptionMessageService();

        // try first with the service specified by developer
        if (service != null) {
            try {
                msg = service.getMessage(errorCode, localeName);
            } catch (Exception e) {
            }
        }
        
        // no message from developer-specified service, fallback to default, which getMessage()
        // returns with its arguments already inserted
        if (msg == null) {
            msg = getMessage();
        } else if (arguments != null) {
            // The locale built from localeName controls how numbers and dates in the service's
            // arguments are formatted.
            Locale locale = new Locale(localeName);
            String pattern = msg.replace("'", "''");
            MessageFormat formatter = new MessageFormat(pattern, locale);
            msg = formatter.format(arguments);
        }

        return msg;
    }

    /** Get the error code for this exception. */
    public int getErrorCode() {return errorCode;}

    /** Set the error code for this exception. */
    public void setErrorCode(int code) {this.errorCode = code;}
}
