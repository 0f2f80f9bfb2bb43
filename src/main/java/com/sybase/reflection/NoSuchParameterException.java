package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * NoSuchParameterException will be thrown when refect a type, if specific parameter does
 * not aligned with current type.
 */
public class NoSuchParameterException extends BaseException {

    public static final int	NO_SUCH_PARAMETER = 35000;

    /**
     * NoSuchParameterException constructor
     * 
     * @param errorCode error code
     */
    public NoSuchParameterException(final int errorCode) {
        super(errorCode);
    }

    /**
     * NoSuchParameterException constructor
     * 
     * @param errorCode error code
     * @param detailMessage error messaage
     * @param throwable Throwable
     */
    public NoSuchParameterException(int errorCode, String detailMessage, Throwable throwable) {
        // The cause must be null or an Exception; any other Throwable makes this cast throw
        // ClassCastException.
        super(errorCode, detailMessage, (Exception) throwable);
    }

    public NoSuchParameterException initName(final String _name) {
        setName(_name);
        return this;
    }
    
    /**
     * Get the invalid name of parameter
     */
    public String getName() {
        return __name;
    }

    /**
     * Set the invalid name of parameter
     */
    public void setName(final String _name) {
        __name = _name;
    }

    public NoSuchParameterException initMessage(final String _message) {
        setMessage(_message);
        return this;
    }

    @Override
    public String getMessage() {
        // An empty __message falls back to the BaseException message.
        return __message.equals("") ? super.getMessage() : __message;
    }

    public void setMessage(final String _message) {
        __message = _message;
    }

    protected String __name = "";
    protected String __message = "";

    /**
     * The name overwrites any earlier message. A new exception with the same code, name and
     * message and no cause is returned; throw that one. getParameter relies on this chain.
     */
    public NoSuchParameterException finishInit() {
		setMessage(getName());
		NoSuchParameterException result = new NoSuchParameterException(
				getErrorCode(),
				getMessage(),
				null);
        result.setName(getName());
        result.setMessage(getMessage());
        return result;
    }

}
