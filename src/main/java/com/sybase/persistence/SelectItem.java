/*
 * Parses select-list text into alias, attribute, aggregate and as-name by peeling parts off from
 * the outside in, or wraps a subquery; toString puts the text back together from those parts.
 */
package com.sybase.persistence;

/**
 * One item of a query's select list: "alias.attribute" or "attribute", optionally inside an
 * aggregate such as "count(c.id)", optionally named by "... as name"; or a subquery.
 */
public class SelectItem {
	private String __alias;
	private String __attribute;
	private String __aggregate;
	private String __asAlias;
	private String __fullName;
	private Query __query;

	/**
	 * Parses an item of a select list, for example "c.name", "name", "avg(c.price)" or
	 * "count(c.id) as n". The text must be trimmed.
	 */
	public static SelectItem get(String text) {
		SelectItem item = new SelectItem();
		String expression = text;
		// Lower-cased only to find the keyword, while the substrings come from the original text,
		// so the as-name keeps its case; lastIndexOf takes the last " as ".
		int as = text.toLowerCase().lastIndexOf(" as ");
		if (as >= 0) {
			item.__asAlias = text.substring(as + 4).trim();
			expression = text.substring(0, as).trim();
		}
		int open = expression.indexOf('(');
		// open > 0 needs a function name before the parenthesis, so "(x)" stays a plain
		// expression.
		if (open > 0 && expression.endsWith(")")) {
			item.__aggregate = expression.substring(0, open).trim();
			// For "count(c.id)" open is 5, so the aggregate is "count" and the expression becomes
			// "c.id".
			expression = expression.substring(open + 1, expression.length() - 1).trim();
		}
		// Only the first dot splits, so "a.b.c" gives alias "a" and attribute "b.c".
		int dot = expression.indexOf('.');
		if (dot >= 0) {
			item.__alias = expression.substring(0, dot);
			item.__attribute = expression.substring(dot + 1);
		} else {
			item.__attribute = expression;
		}
		// Keeps the expression without aggregate or as-name so toString can add them back; for
		// "count(c.id) as n" this is "c.id".
		item.__fullName = expression;
		return item;
	}

	/**
	 * A select item holding the subquery, named by asAlias (which may be null).
	 */
	public static SelectItem get(Query query, String asAlias) {
		SelectItem item = new SelectItem();
		item.__query = query;
		item.__asAlias = asAlias;
		return item;
	}

	/**
	 * The alias before the dot, or null for a bare attribute or a subquery.
	 */
	public String getAlias() {
		return __alias;
	}

	/**
	 * The attribute after the dot, or null for a subquery.
	 */
	public String getAttribute() {
		return __attribute;
	}

	/**
	 * The aggregate function around the attribute, such as "count", or null.
	 */
	public String getAggregate() {
		return __aggregate;
	}

	/**
	 * The name given by "as", or null.
	 */
	public String getAsAlias() {
		return __asAlias;
	}

	public Query getQuery() {
		return __query;
	}

	/**
	 * Replaces the "alias.attribute" text that toString shows.
	 */
	public void setFullName(String fullName) {
		__fullName = fullName;
	}

	/**
	 * The item as it is written in a select list.
	 */
	@Override
	public String toString() {
		// A subquery is put in parentheses, an aggregate wraps either form, and the as-name is
		// appended last.
		String text = __query != null ? "(" + __query + ")" : __fullName;
		if (__aggregate != null) {
			text = __aggregate + "(" + text + ")";
		}
		return __asAlias != null ? text + " as " + __asAlias : text;
	}
}
