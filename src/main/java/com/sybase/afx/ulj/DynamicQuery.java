/*
 * Builds SQL from a Query tree and runs it. toSql recurses through composite members,
 * from-subqueries and select-item subqueries, and item, test, orderBy and column turn the parts
 * into text, resolving names through aliases. Each test value is added to params as its
 * placeholder is written, and executeQueryEx binds them in that order. aliases is saved and
 * restored around every query so inner aliases do not leak out, while params only grows, so each
 * query needs a new instance.
 */
package com.sybase.afx.ulj;

import com.sybase.persistence.AttributeTest;
import com.sybase.persistence.CompositeQuery;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.EntityAlias;
import com.sybase.persistence.JoinCondition;
import com.sybase.persistence.Query;
import com.sybase.persistence.QueryAlias;
import com.sybase.persistence.QueryResultSet;
import com.sybase.persistence.ResultSetWrapper;
import com.sybase.persistence.SelectItem;
import com.sybase.persistence.SortCriteria;
import com.sybase.persistence.SortOrder;
import com.sybase.persistence.TestCriteria;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityMetaData;
import com.welredex.ultralitejni12.PreparedStatement;
import com.welredex.ultralitejni12.ULjException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs a Query: turns it into SQL over the tables and columns that the metadata names, with its
 * test values as parameters, and reads its rows, from skip on and no more than take, into a
 * QueryResultSet. "c.name" is the column of attribute name of the entity of alias c; an item with
 * no alias is of the from clause's alias, or the name that a select item takes with "as". An item
 * of a from subquery is named by its "as" name or its attribute.
 */
public class DynamicQuery {

	/**
	 * Indexed by the composite's operator: 0 union, 1 union all, 2 except, 3 intersect.
	 */
	private static final String[] SET_OPERATORS = { " union ", " union all ", " except ", " intersect " };

	private DatabaseMetaData metaData;
	/** The entity of each alias in scope; null for the alias of a subquery. */
	private final HashMap<String, EntityMetaData> aliases = new HashMap<String, EntityMetaData>();
	private final ArrayList<Object> params = new ArrayList<Object>();

	public QueryResultSet executeQueryEx(ConnectionWrapper conn, DatabaseMetaData metaData, Query query)
			throws ULjException {
		// Must be set before toSql, which hands it to every query and looks up join entities in
		// it.
		this.metaData = metaData;
		PreparedStatement ps = StatementUtil.prepareStatement(conn, toSql(query));
		try {
			// Parameter indexes start at 1. The order of params matches the order of placeholders
			// because each value is added as its ? is written.
			for (int i = 0; i < params.size(); i++) {
				ps.set(i + 1, params.get(i));
			}
			// skip and take are given to ResultSetWrapper rather than written into the SQL.
			ResultSetWrapper rs = new ResultSetWrapper(ps.executeQuery(), query.getSkip(), query.getTake());
			List<Object[]> rows = new ArrayList<Object[]>();
			while (rs.next()) {
				// Each row is read into a new array through 1-based column reads, so the rows are
				// kept after the statement closes.
				Object[] row = new Object[rs.getResultSet().getColumnCount()];
				for (int i = 0; i < row.length; i++) {
					row[i] = rs.getResultSet().getObject(i + 1);
				}
				rows.add(row);
			}
			return new QueryResultSet(rows);
		} finally {
			// The statement is closed even if binding or reading fails.
			ps.close();
		}
	}

	private String toSql(Query query) {
		StringBuilder sql = new StringBuilder();
		if (query instanceof CompositeQuery) {
			CompositeQuery composite = (CompositeQuery) query;
			for (Query member : composite.getQueries()) {
				// The operator goes only between members: two members with operator 1 give "A
				// union all B".
				sql.append(sql.length() == 0 ? "" : SET_OPERATORS[composite.getOperator()]);
				sql.append(toSql(member));
			}
			// A composite's order by uses quoted column names, because the members' aliases are
			// not in scope outside them.
			return sql.append(orderBy(query.getSortCriteria(), true, null, null)).toString();
		}
		// Snapshot of the enclosing aliases, restored at the end so this query's aliases disappear
		// once it is written.
		HashMap<String, EntityMetaData> outer = new HashMap<String, EntityMetaData>(aliases);
		query.setDatabaseMetaData(metaData);
		EntityAlias from = query.getEntityAlias();
		QueryAlias subQuery = query.getSubQueryAlias();
		// The alias comes from the entity alias, or else from the subquery alias; with neither it
		// is null, and null becomes a key of the map.
		String alias = from != null ? from.getAlias() : subQuery != null ? subQuery.getAlias() : null;
		// A subquery alias maps to null, which makes column quote attribute names instead of
		// looking up columns.
		EntityMetaData entity = subQuery != null ? null : query.getEntity();
		aliases.put(alias, entity);
		if (query.getJoinCriteria() != null) {
			for (JoinCondition join : query.getJoinCriteria()) {
				// Join aliases are registered before the select items are written, so items may
				// refer to joined entities.
				aliases.put(join.getAlias(), metaData.getEntity(join.getEntity()));
			}
		}
		List<SelectItem> items = query.getSelectItems();
		sql.append(query.getDistinct() ? "select distinct " : "select ");
		if (items == null) {
			// No select items means all columns.
			sql.append('*');
		} else {
			for (int i = 0; i < items.size(); i++) {
				sql.append(i == 0 ? "" : ", ").append(item(items.get(i), alias, items));
			}
		}
		if (subQuery != null) {
			// The inner query starts from the current aliases and adds its params now, after those
			// of select-item subqueries and before this query's where, which is its place in the
			// text.
			sql.append(" from (").append(toSql(subQuery.getQuery())).append(") ").append(alias);
		} else if (entity != null) {
			sql.append(" from ").append(entity.getTable()).append(alias == null ? "" : " " + alias);
		}
		if (query.getJoinCriteria() != null) {
			for (JoinCondition join : query.getJoinCriteria()) {
				// The join alias was registered above; only inner joins are written.
				sql.append(" join ").append(aliases.get(join.getAlias()).getTable()).append(' ').append(join.getAlias());
				sql.append(" on ").append(column(join.getLeftItem(), alias, items)).append(" = ");
				sql.append(column(join.getRightItem(), alias, items));
			}
		}
		if (query.getTestCriteria() != null) {
			// The where clause's param is added here, after those of any from-subquery, matching
			// the order in the text.
			sql.append(" where ").append(test(query.getTestCriteria(), alias, items));
		}
		if (query.getGroupByAttributes() != null) {
			for (int i = 0; i < query.getGroupByAttributes().size(); i++) {
				SelectItem item = query.getGroupByAttributes().get(i);
				// Group-by items resolve like other names, so an undotted name equal to an "as"
				// name is used quoted as it stands.
				sql.append(i == 0 ? " group by " : ", ").append(column(name(item), alias, items));
			}
		}
		if (query.getHavingTestCriteria() != null) {
			sql.append(" having ").append(test(query.getHavingTestCriteria(), alias, items));
		}
		sql.append(orderBy(query.getSortCriteria(), false, alias, items));
		// Clearing before restoring removes every alias added here, including a null key.
		aliases.clear();
		aliases.putAll(outer);
		return sql.toString();
	}

	private String item(SelectItem item, String alias, List<SelectItem> items) {
		String sql;
		if (item.getQuery() != null) {
			// A select-item subquery adds its params at this point, which is its place in the
			// text.
			sql = "(" + toSql(item.getQuery()) + ")";
		} else if ("*".equals(item.getAttribute())) {
			// A star keeps its alias prefix, as in c.*.
			sql = item.getAlias() == null ? "*" : item.getAlias() + ".*";
		} else {
			// The item list is null here, so no select item is resolved through another item's
			// "as" name.
			sql = column(name(item), alias, null);
		}
		if (item.getAggregate() != null) {
			// An aggregate wraps the column, as in count(c.col).
			sql = item.getAggregate() + "(" + sql + ")";
		}
		// A plain column is named back to its attribute: attribute name of alias c, stored in
		// column NAME, gives c.NAME as "name". Aggregates, subqueries and stars get a name only
		// from an explicit "as".
		boolean plain = item.getAggregate() == null && item.getQuery() == null && sql.indexOf('*') == -1;
		String name = item.getAsAlias() != null ? item.getAsAlias() : plain ? item.getAttribute() : null;
		return name == null ? sql : sql + " as " + quote(name);
	}

	/** Only AttributeTest, which tests for equality, is a TestCriteria. */
	private String test(TestCriteria test, String alias, List<SelectItem> items) {
		// Any other test type throws ClassCastException at this cast.
		AttributeTest attributeTest = (AttributeTest) test;
		// The value is recorded before the ? is returned, and callers append that text at once, so
		// the two orders stay aligned.
		params.add(attributeTest.getTestValue());
		return column(attributeTest.getAttribute(), alias, items) + " = ?";
	}

	/** A composite query's order is by the names of its columns. */
	private String orderBy(SortCriteria sort, boolean byName, String alias, List<SelectItem> items) {
		StringBuilder sql = new StringBuilder();
		if (sort != null) {
			for (SortOrder order : sort.getOrderBy()) {
				String name = order.getAttribute();
				sql.append(sql.length() == 0 ? " order by " : ", ");
				// Sorting by c.name gives "name" in a composite query and c.NAME otherwise.
				sql.append(byName ? quote(name.substring(name.indexOf('.') + 1)) : column(name, alias, items));
				sql.append(order.getOrder() == SortOrder.DESCENDING ? " desc" : "");
			}
		}
		return sql.toString();
	}

	private String column(String name, String defaultAlias, List<SelectItem> items) {
		// An undotted name that equals a select item's "as" name is used quoted. Otherwise the
		// alias before the dot, or the default alias, picks the entity whose attribute gives the
		// column.
		int dot = name.indexOf('.');
		String attribute = name.substring(dot + 1);
		if (dot == -1 && items != null) {
			for (SelectItem item : items) {
				if (attribute.equals(item.getAsAlias())) {
					return quote(attribute);
				}
			}
		}
		String alias = dot == -1 ? defaultAlias : name.substring(0, dot);
		EntityMetaData entity = aliases.get(alias);
		// Under a subquery alias or an alias not in scope, the attribute is quoted as an output
		// name: s.total gives s."total".
		String column = entity == null ? quote(attribute) : entity.getAttribute(attribute).getColumn();
		// With no alias at all, the bare column is returned.
		return alias == null ? column : alias + "." + column;
	}

	private static String name(SelectItem item) {
		// Rebuilds the dotted form: alias c and attribute id give "c.id".
		return item.getAlias() == null ? item.getAttribute() : item.getAlias() + "." + item.getAttribute();
	}

	private static String quote(String name) {
		// Double quotes make the name an SQL delimited identifier.
		return '"' + name + '"';
	}
}
