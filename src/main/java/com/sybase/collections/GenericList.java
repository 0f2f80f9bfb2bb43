/*
 * A thin ArrayList subclass whose addThis returns the list so that adds chain, as in new
 * GenericList<String>().addThis("a").addThis("b"); item is get under another name and throws
 * IndexOutOfBoundsException for an index out of range.
 */
package com.sybase.collections;

import java.util.ArrayList;

/**
 * The list type of the library: an ArrayList with a fluent add and an item accessor.
 */
public class GenericList<T> extends ArrayList<T> {

	public GenericList() {
		super();
	}

	public GenericList(int initialCapacity) {
		super(initialCapacity);
	}

	/** Adds the item and returns this list, so that adds can be chained. */
	public GenericList<T> addThis(T item) {
		add(item);
		return this;
	}

	/** Returns the item at the index. */
	public T item(int index) {
		return get(index);
	}
}
