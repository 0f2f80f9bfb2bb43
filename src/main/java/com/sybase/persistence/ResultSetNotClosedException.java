/*
 * PersistenceException subtype that carries an error code and defines RESULT_SET_NOT_CLOSED as its
 * code value.
 */
package com.sybase.persistence;

public class ResultSetNotClosedException extends PersistenceException {

    private static final long serialVersionUID = 4590647647531790260L;
    public final static int RESULT_SET_NOT_CLOSED = 22800;

    
	public ResultSetNotClosedException(int errorCode) {
		super(errorCode);
	}
}
