package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * NoSuchAttributeException will be thrown when refect a type, if specific attribute does aligned
 * with current type.
 */
public class NoSuchAttributeException extends BaseException {

    public static final int	NO_SUCH_ATTRIBUTE = 32000;

    public NoSuchAttributeException(final int code) {
        super(code);
    }

    /**
     * NoSuchAttributeException constructor
     * 
     * @param errorCode error code
     * @param detailMessage error messaage
     * @param throwable Throwable
     */
    public NoSuchAttributeException(int errorCode, String detailMessage, Throwable throwable) {
        super(errorCode, detailMessage, throwable);
    }

    public NoSuchAttributeException initName(final String _name) {
        setName(_name);
        return this;
    }
    /**
     * Get the invalid name of attribute
     */
    public String getName() {
        return __name;
    }

    /**
     * Set the invalid name of attribute
     */
    public void setName(final String _name) {
        __name = _name;
    }

    public NoSuchAttributeException initMessage(final String _message) {
        setMessage(_message);
        return this;
    }

    @Override
    public String getMessage() {
        // An empty __message falls back to the BaseException message, so setting "" restores the
        // default text.
        return __message.equals("") ? super.getMessage() : __message;
    }

    public void setMessage(final String _message) {
        __message = _message;
    }

    protected String __name = "";
    protected String __message = "";

    /**
     * Copies the name into the message, then returns a new exception with the same code, that
     * message and no cause. Throw the returned object, not this builder. For example,
     * initName("price").finishInit() gives getMessage() "price".
     */
    public NoSuchAttributeException finishInit() {
		setMessage(getName());
		NoSuchAttributeException result = new NoSuchAttributeException(
				getErrorCode(),
				getMessage(),
				null);
		result.setName(getName());
        result.setMessage(getMessage());
        return result;
    }

}
