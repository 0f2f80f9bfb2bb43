package com.sybase.persistence;

/**
 * A condition of a query's where or having clause.
 */
public abstract class TestCriteria extends Filter {
}
