/*
 * An ArrayList of strings with chaining adds, joining with no separator, and a comma splitter that
 * trims items and drops empty ones.
 */
package com.sybase.collections;

/**
 * A list of strings.
 */
public class StringList extends GenericList<String> {

	public StringList() {
		super();
	}

	public StringList(int initialCapacity) {
		super(initialCapacity);
	}

	@Override
	public StringList addThis(String item) {
		add(item);
		return this;
	}

	/** Joins the items, with nothing between them: "entity: " and "Customer" give "entity: Customer". */
	public String concat() {
		StringBuilder sb = new StringBuilder();
		for (String s : this) {
			sb.append(s);
		}
		return sb.toString();
	}

	/**
	 * Splits the text at its commas. Each item is trimmed and empty items are dropped, so
	 * " a, ,b " gives "a" and "b"; null gives an empty list.
	 */
	public static StringList getCommaSeparatedList(String text) {
		StringList list = new StringList();
		if (text != null) {
			// split drops only trailing empty strings; the trim and length test also drop inner
			// ones, such as the " " between two commas.
			for (String item : text.split(",")) {
				item = item.trim();
				if (item.length() != 0) {
					list.add(item);
				}
			}
		}
		return list;
	}
}
