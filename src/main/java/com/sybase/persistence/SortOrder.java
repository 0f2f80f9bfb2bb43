/*
 * Pairs one attribute name with a sort direction. Both are stored as given at construction and
 * never change afterwards, because both fields are final.
 */
package com.sybase.persistence;

/**
 * One attribute of an order by, with its direction.
 */
public class SortOrder {
	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1;

	private final String __attribute;
	/**
	 * Not checked against ASCENDING or DESCENDING; any int passed to the constructor is kept as it
	 * is.
	 */
	private final int __order;

	public SortOrder(String attribute, int order) {
		__attribute = attribute;
		__order = order;
	}

	public String getAttribute() {
		return __attribute;
	}

	/**
	 * ASCENDING or DESCENDING.
	 */
	public int getOrder() {
		return __order;
	}
}
