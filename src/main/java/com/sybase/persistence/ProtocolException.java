package com.sybase.persistence;

import com.sybase.mobile.BaseException;

/**
 * This class represents protocol exceptions.
 *
 */
public class ProtocolException extends BaseException
{
    /**
     * Codes here use the 22700 to 22709 range. UNKNOWN_ERROR takes the top value even though it is
     * declared first.
     */
    public static final int   UNKNOWN_ERROR                            = 22709;
    public static final int   VERSION_INCOMPATIBLE                     = 22700;
    public static final int PACKAGE_NOT_DEPLOYED_OR_INCOMPATIBLE_VERSION = 22701;

    /*
     * Create exception by given error code.
     *
     * @param errorCode
     *
     */
    public ProtocolException(int errorCode)
    {
        super(errorCode);
    }

    /*
     * Create exception by given error code, and error message.
     *
     * @param errorCode
     *
     * @param msg
     *
     */
    public ProtocolException(int errorCode, String msg)
    {
        super(errorCode, msg);
    }

    /*
     * Create exception by given error code, and error message.
     *
     * @param errorCode
     *
     * @param msg
     *
     * @params the parameters in the message
     *
     */
    public ProtocolException(int errorCode, String msg, Object[] params)
    {
        super(errorCode, msg, params);
    }

    /*
     * Create a new exception with given error code, error message, and base exception.
     */
    public ProtocolException(int errorCode, String msg, Throwable nestedException)
    {
        // nestedException must be null or an Exception; any other Throwable makes the cast throw
        // ClassCastException. The same holds for the constructor below.
        super(errorCode, msg, (Exception) nestedException);
    }

    /**
     * Create a new exception with given error code and base exception.
     */
    public ProtocolException(int errorCode, Throwable nestedException)
    {
        super(errorCode, null, (Exception) nestedException);
    }
}
