/*
 * Adds the left and right item names to the entity and alias inherited from EntityAlias; all are
 * plain mutable strings that start null.
 */
package com.sybase.persistence;

/**
 * One join of a query: the joined entity with its alias, and the two items that must be equal.
 */
public class JoinCondition extends EntityAlias {
	private String __leftItem;
	private String __rightItem;

	public String getLeftItem() {
		return __leftItem;
	}

	public void setLeftItem(String leftItem) {
		__leftItem = leftItem;
	}

	public String getRightItem() {
		return __rightItem;
	}

	public void setRightItem(String rightItem) {
		__rightItem = rightItem;
	}
}
