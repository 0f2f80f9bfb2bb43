package com.sybase.persistence;

/**
 * The older name of a query's condition; every TestCriteria is a Filter.
 */
public abstract class Filter {
}
