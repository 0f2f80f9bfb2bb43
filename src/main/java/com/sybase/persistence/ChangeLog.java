package com.sybase.persistence;

/**
 * A change log record that the server downloads (entity ChangeLogImpl).
 */
public class ChangeLog extends AbstractReadOnlyEntity {
}
