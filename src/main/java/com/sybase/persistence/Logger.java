package com.sybase.persistence;

/**
 * Makes the log records of a package.
 */
public interface Logger {
	/** A saved log record of the level with the message. */
	LogRecord newLogRecord(int level, String message);
}
