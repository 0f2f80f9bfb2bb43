package com.sybase.reflection;

import com.sybase.mobile.BaseException;

/**
 * NoSuchOperationException will be thrown when reflect a type, if specific operation does
 * not aligned with current class.
 */
public class NoSuchOperationException extends BaseException {

    public static final int	NO_SUCH_OPERATION = 34000;

    /**
     * NoSuchOperationException constructor
     * 
     * @param errorCode error code
     */
    public NoSuchOperationException(final int errorCode) {
        super(errorCode);
    }

    /**
     * NoSuchOperationException constructor
     * 
     * @param errorCode error code
     * @param detailMessage error messaage
     * @param throwable Throwable
     */
    public NoSuchOperationException(int errorCode, String detailMessage, Throwable throwable) {
        // The cause must be null or an Exception; any other Throwable makes this cast throw
        // ClassCastException.
        super(errorCode, detailMessage, (Exception) throwable);
    }

    public NoSuchOperationException initName(final String _name) {
        setName(_name);
        return this;
    }
    
    /**
     * Get the invalid operation name
     */
    public String getName() {
        return __name;
    }

    /**
     * Set the invalid operatio name
     */
    public void setName(final String _name) {
        __name = _name;
    }

    public NoSuchOperationException initMessage(final String _message) {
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
     * message and no cause is returned; throw that one rather than this builder.
     */
    public NoSuchOperationException finishInit() {
		setMessage(getName());
		NoSuchOperationException result = new NoSuchOperationException(
				getErrorCode(),
				getMessage(),
				null);
        result.setName(getName());
        result.setMessage(getMessage());
        return result;
    }

}
