package com.sybase.persistence;

import com.sybase.collections.GenericList;

/**
 * Queries combined by a set operator, in order.
 */
public class CompositeQuery extends Query {
	public static final int UNION = 0;
	public static final int UNION_ALL = 1;
	public static final int EXCEPT = 2;
	public static final int INTERSECT = 3;

	private int __operator;
	private GenericList<Query> __queries = new GenericList<Query>();

	/**
	 * UNION, UNION_ALL, EXCEPT or INTERSECT.
	 */
	public CompositeQuery initOperator(int operator) {
		__operator = operator;
		return this;
	}

	public CompositeQuery initQueries(GenericList<Query> queries) {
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
