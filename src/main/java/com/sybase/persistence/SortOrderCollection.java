/*
 * Exposes the inherited list under older names: count only forwards to size, and getByIndex only
 * forwards to get.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;

/**
 * The older form of a SortOrderList, read by count and index.
 */
public class SortOrderCollection extends GenericList<SortOrder> {
	public int count() {
		return size();
	}

	public SortOrder getByIndex(int index) {
		return get(index);
	}
}
