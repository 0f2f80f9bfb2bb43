package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * NoSuchClassException will be thrown when there is no such specific class definition
 * in meta data. 
 */
public class NoSuchClassException extends BaseException {

    /** No such class error code */
    public static final int	NO_SUCH_CLASS = 33000;

    /**
     * Uses NO_SUCH_CLASS as the error code.
     */
    public NoSuchClassException() {
        super(NO_SUCH_CLASS);
    }

    /**
     * NoSuchClassException constructor
     * 
     * @param errorCode error code
     */
    public NoSuchClassException(final int errorCode) {
        super(errorCode);
    }

    /**
     * NoSuchClassException constructor
     * 
     * @param errorCode error code
     * @param detailMessage error messaage
     * @param throwable Throwable
     */
    public NoSuchClassException(int errorCode, String detailMessage, Throwable throwable) {
        // The cause must be null or an Exception; passing an Error makes this cast throw
        // ClassCastException.
        super(errorCode, detailMessage, (Exception) throwable);
    }

    /**
     * NoSuchClassException constructor
     * 
     * @param detailMessage error messaage
     * @param throwable Throwable
     */
    public NoSuchClassException(String detailMessage, Throwable throwable) {
        // Same cast rule as above: a cause that is not an Exception throws ClassCastException.
        super(NO_SUCH_CLASS, detailMessage, (Exception) throwable);
    }

    public NoSuchClassException initName(final String _name) {
        setName(_name);
        return this;
    }
    /**
     * Get the invalid class name
     */
    public String getName() {
        return __name;
    }

    /**
     * Set the invalid class name
     */
    public void setName(final String _name) {
        __name = _name;
    }

    public NoSuchClassException initMessage(final String _message) {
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
     * The name overwrites any message set earlier. The returned copy keeps the code, name and
     * message but drops any cause, and it is the object to throw.
     */
    public NoSuchClassException finishInit() {
		setMessage(getName());
		NoSuchClassException result = new NoSuchClassException(
				getErrorCode(),
				getMessage(),
				null);
		result.setName(getName());
        result.setMessage(getMessage());
        return result;
    }

}
