/*
 * A Query that holds an operator code and a list of subqueries; the init methods return this, so a
 * composite can be built in one chained expression.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;

/**
 * Queries combined by a set operator, in order.
 */
public class CompositeQuery extends Query {
	private int __operator;
	private GenericList<Query> __queries = new GenericList<Query>();

	/**
	 * 0 union, 1 union all, 2 except or 3 intersect.
	 */
	public CompositeQuery initOperator(int operator) {
		__operator = operator;
		return this;
	}

	public CompositeQuery initQueries(GenericList<Query> queries) {
		// Keeps the caller's list itself, not a copy, so later changes to that list show through.
		__queries = queries;
		return this;
	}

	public int getOperator() {
		return __operator;
	}

	public GenericList<Query> getQueries() {
		return __queries;
	}
}
