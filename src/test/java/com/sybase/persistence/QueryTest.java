/*
 * Exercises Query as a builder. The getters report each part set by select, from, join, where,
 * groupBy, having, orderBy, skip and take, and the set operators wrap two queries in a
 * CompositeQuery. getAttributeDataType resolves a select item's type against DatabaseMetaData
 * built in the test.
 */
package com.sybase.persistence;

import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.DataType;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityMap;
import com.sybase.reflection.EntityMetaData;
import com.sybase.reflection.ClassMap;
import com.sybase.reflection.NoSuchAttributeException;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class QueryTest {
	@Test
	public void buildsTheQueryTheGettersReport() {
		TestCriteria where = AttributeTest.equal("c.name", "Ann");
		TestCriteria having = AttributeTest.equal("n", "2");
		// The empty items from ",," and the trailing comma are dropped and the rest are trimmed,
		// which leaves two select items.
		Query q = new Query().select(" c.name ,, count(c.id) as n,").from("Customer", "c")
				.join("Order", "o", "c.id", "o.customer").where(where).groupBy("c.name, n").having(having)
				.orderBy("c.name", SortOrder.DESCENDING).initSkip(10).initTake(5);

		assertEquals(2, q.getSelectItems().size());
		SelectItem count = q.getSelectItems().get(1);
		assertEquals(Arrays.asList("count", "c", "id", "n"),
				Arrays.asList(count.getAggregate(), count.getAlias(), count.getAttribute(), count.getAsAlias()));
		// toString renders only the select list and the entity name; the alias, the join and the
		// later clauses are left out.
		assertEquals("select c.name,count(c.id) as n from Customer", q.toString());
		assertEquals("c", q.getEntityAlias().getAlias());
		JoinCondition join = q.getJoinCriteria().get(0);
		assertEquals(Arrays.asList("Order", "o", "c.id", "o.customer"),
				Arrays.asList(join.getEntity(), join.getAlias(), join.getLeftItem(), join.getRightItem()));
		assertSame(where, q.getTestCriteria());
		assertEquals(2, q.getGroupByAttributes().size());
		assertSame(having, q.getHavingTestCriteria());
		SortOrder order = q.getSortOrder().getByIndex(0);
		assertEquals("c.name", order.getAttribute());
		assertEquals(SortOrder.DESCENDING, order.getOrder());
		assertEquals(10, q.getSkip());
		assertEquals(5, q.getTake());

		// With no select call the list renders as "*"; the leading and trailing commas in ",b,"
		// are ignored.
		assertEquals("select b", new Query().select(",b,").toString());
		assertEquals("select *", new Query().toString());
		// take defaults to MAX_LIMIT_SIZE when initTake is never called.
		assertEquals(Query.MAX_LIMIT_SIZE, new Query().getTake());
		// a from() drops the joins made before it
		assertNull(q.from("Order", "o").getJoinCriteria());
		try {
			// "name" has no alias prefix, which groupBy rejects with ATTRIBUTE_MUST_HAVE_ALIAS.
			new Query().select("c.name").from("Customer", "c").groupBy("name");
			fail();
		} catch (PersistenceException e) {
			assertEquals(PersistenceException.ATTRIBUTE_MUST_HAVE_ALIAS, e.getErrorCode());
		}
	}

	@Test
	public void setOperatorsGiveACompositeOfBoth() {
		Query a = new Query().select("c.name").from("Customer", "c");
		Query b = new Query().select("o.name").from("Order", "o");
		CompositeQuery[] composites = { a.union(b), a.unionAll(b), a.except(b), a.intersect(b) };
		for (int op = 0; op < composites.length; op++) {
			// The operator codes follow the order union 0, unionAll 1, except 2 and intersect 3,
			// and both queries are kept in order.
			assertEquals(op, composites[op].getOperator());
			assertEquals(Arrays.asList(a, b), composites[op].getQueries());
		}
	}

	@Test
	public void resolvesTheDataTypeOfASelectItem() {
		DatabaseMetaData db = new DatabaseMetaData();
		EntityMetaData customer = new EntityMetaData(db);
		customer.initId(1).initName("Customer").initAttributes(Arrays.asList(
				new AttributeMetaData().initName("name").initDataType(DataType.forName("string")),
				new AttributeMetaData().initName("id").initDataType(DataType.forName("int")))).finishInit();
		ClassMap classes = new ClassMap();
		classes.put("Customer", customer);
		EntityMap entities = new EntityMap();
		entities.put("Customer", customer);
		db.initClassMap(classes).initEntityMap(entities);

		// A plain item is found by its attribute name and an aggregate by its as-alias; count
		// gives int and avg gives nullable double whatever the column's type.
		Query q = new Query().select("c.name, count(c.id) as n, avg(c.id) as m").from("Customer", "c");
		assertEquals("string", q.getAttributeDataType(db, "name").getName());
		assertEquals("string", q.getAttributeDataType((Object) db, "name").getName());
		assertEquals("int", q.getAttributeDataType(db, "n").getName());
		assertEquals("double?", q.getAttributeDataType(db, "m").getName());
		// A name that is not in the select list gives null, not an exception.
		assertNull(q.getAttributeDataType(db, "zip"));
		assertEquals("string", q.getFirstAttributeDataType(db).getName());
		// An outer query that selects from q resolves x.name through the inner query to Customer's
		// name.
		assertEquals("string", new Query().select("x.name").from(q, "x").getFirstAttributeDataType(db).getName());
		Query union = q.union(new Query().select("o.id").from("Order", "o"));
		// A union answers with its first query's types, and once it has the metadata its entity is
		// Customer.
		assertEquals("string", union.getAttributeDataType(db, "name").getName());
		union.setDatabaseMetaData(db);
		assertSame(customer, union.getEntity());

		// Here zip is selected but missing from Customer, so the named lookup throws
		// NoSuchAttributeException and the first-item lookup reports UNABLE_DETERMINE_DATA_TYPE.
		Query unknown = new Query().select("c.zip").from("Customer", "c");
		try {
			unknown.getAttributeDataType(db, "zip");
			fail();
		} catch (NoSuchAttributeException e) {
			assertEquals("zip", e.getName());
		}
		try {
			unknown.getFirstAttributeDataType((Object) db);
			fail();
		} catch (PersistenceException e) {
			assertEquals(PersistenceException.UNABLE_DETERMINE_DATA_TYPE, e.getErrorCode());
		}
	}
}
