package com.sybase.persistence;

/**
 * A Logger whose records are entities of the package, made by createRealLogRecord.
 */
public abstract class AbstractLogger implements Logger {
	/** A new, unsaved log record entity. */
	protected abstract LogRecord createRealLogRecord();
}
