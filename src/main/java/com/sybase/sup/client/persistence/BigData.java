/*
 * Gives subclasses the shared means to read and write one attribute's value directly in the parent
 * entity's row: in the main table, or in the original-state table for an original-state parent. A
 * connection is taken with openConnection and given back with closeConnection. The update
 * statements it prepares pick the row by a where clause on the parent's key, with the key values
 * bound after any value parameter. getLength always counts anew through loadLengthForMBS, while
 * _length only holds what was last written or refreshed.
 */
package com.sybase.sup.client.persistence;

import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.ManagedQuery;
import com.sybase.persistence.ManagedStatement;
import com.sybase.persistence.StatementWrapper;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.EntityMetaData;

/**
 * Base of the large values (BigBinaryImpl, BigStringImpl): the value of an attribute of a saved
 * entity, read and written in its column of the entity's row while a connection of the package
 * database is held, from openForRead or openForWrite to close.
 */
public abstract class BigData implements com.sybase.persistence.BigData {
	protected AbstractLocalEntity _parent;
	protected String _attributeName;
	protected ConnectionWrapper _conn;
	protected long _position;
	/** The length as last written (-1 for null). */
	protected long _length;
	protected long _writeLength;
	protected boolean _isNull;
	protected StatementWrapper _writeStatement;
	protected ManagedQuery _readQuery;

	protected BigData(AbstractLocalEntity parent, String attributeName) {
		_parent = parent;
		_attributeName = attributeName;
	}

	/** The length of the value, counted by reading it. */
	protected abstract long loadLengthForMBS();

	private DatabaseDelegate db() {
		return _parent.getEntityDelegate().db;
	}

	/** Takes a connection for a read or a write unless one is held; true when it took one. */
	protected boolean openConnection(boolean write) {
		// A held connection is reused, and the false result tells the caller not to release it in
		// its own close.
		if (_conn != null) {
			return false;
		}
		_conn = write ? db().acquireDBWriteConnection() : db().acquireDBReadConnection();
		return true;
	}

	protected void closeConnection() {
		if (_conn != null) {
			// Cleared before the release, so a repeated call releases nothing.
			_conn = null;
			db().releaseDBConnection();
		}
	}

	/** True when the parent is the original state of a changed row. */
	protected boolean isOS() {
		return _parent.i_isOS();
	}

	protected String getTableName() {
		String table = ((EntityMetaData) _parent.getClassMetaData()).getTable();
		return isOS() ? db().getOriginalStateTableName(table) : table;
	}

	/** Selects the parent's row by its key; bindValueToStatement binds the key. */
	protected String getWhereClause() {
		return _parent.getEntityDelegate().keyWhere();
	}

	/** Binds the parent's key to the parameters after the first ones. */
	protected void bindValueToStatement(StatementWrapper statement, int first) {
		LocalEntityDelegate.bind(_conn, statement, first,
				LocalEntityDelegate.values(_parent, ((EntityMetaData) _parent.getClassMetaData()).getKeyAttributes()));
	}

	private StatementWrapper prepareUpdate(String value) {
		AttributeMetaData attribute = ((EntityMetaData) _parent.getClassMetaData()).getAttribute(_attributeName);
		StatementWrapper statement = ManagedStatement.prepare(_conn,
				"update " + getTableName() + " set " + attribute.getColumn() + "=" + value + " " + getWhereClause()).getStatement();
		// With value "?" the column takes parameter 1 and the keys start at 2; with "null" there
		// is no value parameter and the keys start at 1. For example a key id gives "update T set
		// c=? where id=?" with the id bound at index 2.
		bindValueToStatement(statement, "?".equals(value) ? 1 : 0);
		return statement;
	}

	/** The statement that sets the value to its parameter 1. */
	protected void prepareWriteStatement() {
		_writeStatement = prepareUpdate("?");
	}

	protected StatementWrapper getWriteNullStatement() {
		return prepareUpdate("null");
	}

	/** Keeps the length as last written; the database has it with the value. */
	protected void saveLengthToDB() {
		_length = _writeLength;
	}

	public long getLength() {
		return loadLengthForMBS();
	}

	public long getPosition() {
		return _position;
	}

	/** Reads the length again. */
	public void refresh() {
		_length = loadLengthForMBS();
	}
}
