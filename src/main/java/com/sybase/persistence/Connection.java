package com.sybase.persistence;

/**
 * The connection that a synchronization's progress report names; none is named here (null).
 */
public class Connection {
}
