/*
 * Each setter stores its value under its attribute name through the inherited by-name setter; the
 * int level is stored boxed.
 */
package com.sybase.persistence;

import java.sql.Timestamp;

/**
 * A log record of a package: the entity LogRecordImpl, with its level, message and timestamp.
 */
public class LogRecord extends AbstractEntity {
	public void setLevel(int level) {
		setAttributeValue("level", level);
	}

	public void setMessage(String message) {
		setAttributeValue("message", message);
	}

	public void setTimestamp(Timestamp timestamp) {
		setAttributeValue("timestamp", timestamp);
	}
}
