/*
 * Checks that DynamicQuery turns entity-level queries into SQL on a database file in a temporary
 * folder. ShopMetaData maps Customer and Sale to tables whose column names differ from the
 * attribute names, so a result can only be right if names are translated. The test creates and
 * fills the tables with plain SQL first. It then runs a paged join, a grouped count with a having
 * clause and a union over a subquery, reading each result set in order.
 */
package com.sybase.afx.ulj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sybase.afx.DatabaseBase;
import com.sybase.collections.StringList;
import com.sybase.persistence.AttributeTest;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.Query;
import com.sybase.persistence.QueryResultSet;
import com.sybase.persistence.SortOrder;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.ClassMap;
import com.sybase.reflection.DataType;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityMap;
import com.sybase.reflection.EntityMetaData;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DynamicQueryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Customer (id, name, city) in "cust" and Sale (id, customer, amount) in "sale", columns named apart. */
	static class ShopMetaData extends DatabaseMetaData {
		@Override
		protected void initializeMetaData() {
			ClassMap classes = new ClassMap();
			EntityMap entities = new EntityMap();
			entity(classes, entities, 1, "Customer", "\"cust\"", "id", "name", "city");
			entity(classes, entities, 2, "Sale", "\"sale\"", "id", "customer", "amount");
			initClassMap(classes).initEntityMap(entities);
		}

		private void entity(ClassMap classes, EntityMap entities, int id, String name, String table, String... attributes) {
			AttributeMetaData[] amds = new AttributeMetaData[attributes.length];
			for (int i = 0; i < attributes.length; i++) {
				// Attribute ids count from 1 in argument order, and each column is the quoted
				// attribute name plus _c, so name maps to "name_c". Every attribute is typed
				// string, even where the column holds integers.
				amds[i] = new AttributeMetaData().initId(i + 1).initName(attributes[i])
						.initColumn("\"" + attributes[i] + "_c\"").initDataType(DataType.forName("string"));
			}
			EntityMetaData entity = new EntityMetaData(this);
			entity.initId(id).initName(name).initAttributes(Arrays.asList(amds)).finishInit();
			entity.initTable(table);
			classes.put(name, entity);
			entities.put(name, entity);
		}
	}

	@Test
	public void runsAQueryAsSql() throws Exception {
		ConnectionWrapper conn = ConnectionUtil.createDatabase(
				new DataSourceInfo(new File(folder.getRoot(), "shop.udb").getPath(), new ConnectionProfile()));
		// These table and column names must match what ShopMetaData maps, or the generated SQL
		// would name columns that do not exist.
		DatabaseBase.executeBatchSQLs(conn, new StringList()
				.addThis("create table \"cust\" (\"id_c\" integer, \"name_c\" varchar(20), \"city_c\" varchar(20), primary key (\"id_c\"))")
				.addThis("create table \"sale\" (\"id_c\" integer, \"customer_c\" integer, \"amount_c\" integer, primary key (\"id_c\"))")
				.addThis("insert into \"cust\" values (1, 'Ann', 'Oslo'), (2, 'Bo', 'Rome'), (3, 'Cy', 'Oslo')")
				.addThis("insert into \"sale\" values (1, 1, 10), (2, 1, 30), (3, 2, 20), (4, 3, 40)"));
		ShopMetaData shop = new ShopMetaData();

		// The Oslo customers are Ann and Cy, with sales 10 and 30 for Ann and 40 for Cy. Ordered
		// descending that is 40, 30, 10, so skipping 1 and taking 2 leaves Ann 30 and Ann 10.
		Query sales = new Query().select("c.name, s.amount").from("Customer", "c").join("Sale", "s", "c.id", "s.customer")
				.where(AttributeTest.equal("c.city", "Oslo")).orderBy("s.amount", SortOrder.DESCENDING);
		sales.setSkip(1);
		sales.setTake(2);
		QueryResultSet rs = new DynamicQuery().executeQueryEx(conn, shop, sales);
		assertTrue(rs.next());
		assertEquals("Ann", rs.getString(1));
		assertEquals(30, rs.getLong(2));
		assertTrue(rs.next());
		assertEquals(10, rs.getLong(2));
		assertFalse(rs.next());

		// Grouping by city counts 2 customers for Oslo and 1 for Rome; the having clause keeps
		// only the Oslo row.
		Query cities = new Query().select("c.city, count(c.id) as n").from("Customer", "c").groupBy("c.city")
				.having(AttributeTest.equal("c.city", "Oslo"));
		rs = new DynamicQuery().executeQueryEx(conn, shop, cities);
		assertTrue(rs.next());
		assertEquals("Oslo", rs.getString(1));
		assertEquals(2, rs.getLong(2));
		assertFalse(rs.next());

		// The subquery aliased x exposes name and city, so x.city resolves through it. Rome yields
		// Bo, and the id 3 branch yields Cy.
		Query rome = new Query().select("x.name").from(new Query().select("c.name, c.city").from("Customer", "c"), "x")
				.where(AttributeTest.equal("x.city", "Rome"));
		Query names = new Query().select("c.name").from("Customer", "c").where(AttributeTest.equal("c.id", "3"))
				.union(rome);
		// The order applies to the whole union and uses the unqualified output name, giving Bo
		// before Cy.
		names.orderBy("name", SortOrder.ASCENDING);
		rs = new DynamicQuery().executeQueryEx(conn, shop, names);
		assertTrue(rs.next());
		assertEquals("Bo", rs.getString(1));
		assertTrue(rs.next());
		assertEquals("Cy", rs.getString(1));
		assertFalse(rs.next());
		conn.close();
	}
}
