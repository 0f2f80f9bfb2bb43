/*
 * A plain mutable record that the synchronization code fills and the application's callback reads.
 * Every field has a getter and setter, and none of them checks its input. Until they are set, the
 * status and error code are zero and the other fields are null.
 */
package com.sybase.persistence;

/**
 * The state of one synchronization as the callback handler sees it: the application's context, the
 * status (1 starting, 3 resuming, 4 done, 5 failed, 6 uploaded for asynchronous replay, 9 stopped
 * with a partial download kept) and, when it failed, the exception and the error code and message.
 */
public class SynchronizationContext {
	/**
	 * The application's own object; it is stored and returned, and this class never examines it.
	 */
	private Object userContext;
	private int status;
	private Exception exception;
	private int errorCode;
	private String errorMessage;

	public Object getUserContext() {
		return userContext;
	}

	public void setUserContext(Object userContext) {
		this.userContext = userContext;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
