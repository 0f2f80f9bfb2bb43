/*
 * _add only forwards to the inherited add, so the first item added becomes the first sort key.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;

/**
 * The attributes of an order by, first key first.
 */
public class SortOrderList extends GenericList<SortOrder> {
	public void _add(SortOrder item) {
		add(item);
	}
}
