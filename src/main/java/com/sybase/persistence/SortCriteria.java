/*
 * Builds an order-by list of SortOrder entries; add goes through getOrderBy, so adding never meets
 * a null list, and setOrderBy replaces the whole list.
 */
package com.sybase.persistence;

/**
 * The order by of a query.
 */
public class SortCriteria {
	private SortOrderList __orderBy;

	/**
	 * Appends an attribute with its order (SortOrder.ASCENDING or DESCENDING).
	 */
	public void add(String attribute, int order) {
		getOrderBy()._add(new SortOrder(attribute, order));
	}

	/**
	 * Created on first read, so this never returns null.
	 */
	public SortOrderList getOrderBy() {
		if (__orderBy == null) {
			__orderBy = new SortOrderList();
		}
		return __orderBy;
	}

	public void setOrderBy(SortOrderList orderBy) {
		__orderBy = orderBy;
	}
}
