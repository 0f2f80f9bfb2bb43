/*
 * A mutable holder pairing a subquery with the alias it is referred to by; both start null.
 */
package com.sybase.persistence;

/**
 * The subquery of a query's from clause with its alias.
 */
public class QueryAlias {
	private Query __query;
	private String __alias;

	public Query getQuery() {
		return __query;
	}

	public void setQuery(Query query) {
		__query = query;
	}

	public String getAlias() {
		return __alias;
	}

	public void setAlias(String alias) {
		__alias = alias;
	}
}
