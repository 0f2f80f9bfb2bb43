/*
 * Tests RbsDatabaseDelegate on the example package's database, which is opened in a temporary
 * folder before each test. The helpers save a named Customer, list customer names in ascending
 * order through a Query, and run raw SQL on the write connection as a server download would;
 * SynchronizationTest reuses the download helper. The tests cover creation, schema repair, indexes
 * and transactions; saving, finding, updating and deleting entities along with their
 * pending-change state; local and server-batched key generation; and the queue of log records and
 * pending operations that replay to the server.
 */
package com.sybase.sup.client.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.afx.DatabaseBase;
import com.sybase.afx.json.JsonObject;
import com.sybase.afx.json.JsonReader;
import com.sybase.collections.StringList;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.AttributeTest;
import com.sybase.persistence.ChangeLog;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.LocalTransaction;
import com.sybase.persistence.LogRecord;
import com.sybase.persistence.ManagedQuery;
import com.sybase.persistence.ObjectNotFoundException;
import com.sybase.persistence.OperationReplay;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.Query;
import com.sybase.persistence.QueryResultSet;
import com.sybase.persistence.ResultSetWrapper;
import com.sybase.persistence.SortOrder;
import com.sybase.persistence.SynchronizeRequiredException;
import com.sybase.reflection.EntityMetaData;
import com.sybase.reflection.IndexMetaData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import example.ExamplePackage;
import example.ExamplePackage.Customer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseDelegateTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private RbsDatabaseDelegate db;

	@Before
	public void setUp() {
		db = ExamplePackage.open(new File(folder.getRoot(), "example.udb").getPath());
	}

	private Customer customer(String name) {
		Customer customer = (Customer) db.getEntityDelegate("Customer").newEntity();
		customer.setName(name);
		customer.save();
		return customer;
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		// Names come back sorted by name, for example "Ann" before "Bo" whatever the save order.
		QueryResultSet rs = db.executeQuery(new Query().select("c.name").from("Customer", "c").orderBy("c.name", SortOrder.ASCENDING));
		while (rs.next()) {
			names.add(rs.getString(1));
		}
		return names;
	}

	/** Runs SQL as a download from the server would. */
	static void download(RbsDatabaseDelegate db, String... sqls) {
		// The release is in a finally block so the write connection is returned even when a
		// statement throws.
		ConnectionWrapper conn = db.acquireDBWriteConnection();
		try {
			StringList list = new StringList();
			list.addAll(Arrays.asList(sqls));
			DatabaseBase.executeBatchSQLs(conn, list);
		} finally {
			db.releaseDBConnection();
		}
	}

	@Test
	public void databaseLifecycle() {
		try {
			// A delegate built without a package cannot create a database and fails with error
			// 21117.
			new RbsDatabaseDelegate().createDatabase();
			fail();
		} catch (PersistenceException e) {
			assertEquals(21117, e.getErrorCode());
		}
		assertFalse(db.databaseExists());
		assertTrue(db.createDatabase());
		// A second createDatabase returns false because the database now exists.
		assertFalse(db.createDatabase());
		assertTrue(db.databaseExists());
		// a database that lacks a table of the package, opened again
		download(db, "drop table \"changelog\"");
		db.closeDBConnection();
		assertEquals(Arrays.asList(db.getMetaData().getEntity("ChangeLogImpl")), db.createNonexistentTables());
		assertEquals(Collections.emptyList(), db.createNonexistentTables());
		ConnectionWrapper conn = db.acquireDBReadConnection();
		ManagedQuery version = ManagedQuery.prepare(conn, "select \"version\" from \"schema_version\"");
		ResultSetWrapper rs = version.execute();
		assertTrue(rs.next());
		// createDatabase records version 1; the first connection upgrades it to the delegate's
		assertEquals(db.getSchemaVersion(), rs.getResultSet().getLong(1));
		version.close();
		db.releaseDBConnection();

		EntityMetaData entity = db.getMetaData().getEntity("Customer");
		// The index covers the name attribute. getIndexes lists it after createIndex, and
		// dropIndex by name removes it.
		IndexMetaData byName = new IndexMetaData().initName("byName").initAttributes(Arrays.asList(entity.getAttribute("name")));
		db.createIndex(entity, byName);
		assertEquals(Arrays.asList(byName), db.getIndexes(entity));
		db.dropIndex(entity, "byName");
		assertTrue(db.getIndexes(entity).isEmpty());

		customer("Bo");
		customer("Ann");
		assertEquals(Arrays.asList("Ann", "Bo"), names());
		// customer() saves inside the open transaction: rollback discards Cy, while the later
		// commit keeps it.
		LocalTransaction transaction = db.beginTransaction();
		customer("Cy");
		transaction.rollback();
		assertEquals(Arrays.asList("Ann", "Bo"), names());
		transaction = db.beginTransaction();
		customer("Cy");
		transaction.commit();
		assertEquals(Arrays.asList("Ann", "Bo", "Cy"), names());

		// cleanAllData empties the entity rows while the database stays; deleteDatabase then
		// removes the database itself.
		db.cleanAllData(false);
		assertEquals(Collections.emptyList(), names());
		db.deleteDatabase();
		assertFalse(db.databaseExists());
	}

	@Test
	public void entitiesAreSavedFoundUpdatedAndDeleted() {
		EntityDelegate customers = db.getEntityDelegate("Customer");
		Customer ann = customer("Ann");
		assertFalse(ann.isNew());
		// The lookup returns a separate object loaded from the saved row.
		Customer found = (Customer) customers.findEntityWithKey(ann.getId());
		assertEquals("Ann", found.getName());
		// A customer created on the device carries pending change 'C'.
		assertEquals('C', found.getPendingChange());
		found.setName("Anna");
		found.save();
		// refresh reloads ann from the row that found updated. The create and the one update
		// together give a replay counter of 2.
		ann.refresh();
		assertEquals("Anna", ann.getName());
		assertEquals(2, ann.getReplayCounter());
		found.delete();
		// After delete, the key finds nothing, and refreshing the stale object fails with error
		// 22400.
		assertNull(customers.findEntityWithKey(ann.getId()));
		try {
			ann.refresh();
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals(22400, e.getErrorCode());
		}

		EntityDelegate changeLogs = db.getEntityDelegate("ChangeLogImpl");
		ChangeLog log = (ChangeLog) changeLogs.newEntity();
		EntityMetaData entity = (EntityMetaData) changeLogs.getClassMetaData();
		// The change log is filled through its metadata attribute rather than a typed setter.
		log.setAttributeValue(entity.getAttribute("entityType"), "Customer");
		log.save();
		// Saving keeps a separate download-state copy with the saved values; it is gone once the
		// row is deleted.
		AbstractLocalEntity downloaded = log.i_getDownloadState();
		assertNotSame(log, downloaded);
		assertEquals("Customer", downloaded.getAttributeValue(entity.getAttribute("entityType")));
		changeLogs.findEntityWithKey(log.getAttributeValue(entity.getAttribute("id"))).delete();
		assertNull(log.i_getDownloadState());
	}

	@Test
	public void generatesKeys() {
		// Local ids count from 1 in each database.
		assertEquals(1, db.generateLocalId());
		assertEquals(2, db.generateLocalId());
		RbsKeyGenerator generator = RbsKeyGenerator.getInstance(ExamplePackage.PACKAGE);
		assertTrue(generator.initSync());
		assertEquals(2, generator.findAll().size());
		try {
			// Without key batches from the server, generateId fails with
			// SynchronizeRequiredException, error 23501.
			db.generateId();
			fail();
		} catch (SynchronizeRequiredException e) {
			assertEquals(23501, e.getErrorCode());
		}
		// After two key rows are downloaded, initSync turns false and generateId can hand out ids.
		download(db, "insert into \"keygenerator\" values ('r1', 3, 1000, 5000, 1000)",
				"insert into \"keygenerator\" values ('r1', 4, 6000, 9000, 6000)");
		assertFalse(generator.initSync());
		assertEquals(2, generator.findAll().size());
		long id = db.generateId();
		// The test expects a multiple of 100, then the next id one higher, while the first batch
		// still reports the first id as its nextId.
		assertEquals(0, id % 100);
		assertEquals(id + 1, db.generateId());
		RbsKeyGenerator batch = generator.findAll().get(0);
		assertEquals(id, batch.getNextId());

		// A round trip through JSON keeps the batch equal, with lastId 5000 and the same nextId.
		// The "_op" field is 'N', and the copy is not new.
		JsonObject json = RbsKeyGenerator.__toJSON(batch);
		RbsKeyGenerator copy = RbsKeyGenerator.__fromJSON(JsonReader.parse(json.toString()));
		assertEquals(batch, copy);
		assertEquals(5000, copy.getLastId());
		assertEquals(id, copy.getNextId());
		assertEquals('N', json.get("_op"));
		assertFalse(copy.isNew());
	}

	@Test
	public void logsAndPendingChanges() {
		assertTrue(db.isReplayQueueEmpty());
		// A level-2 log record starts with replay counter 1. submitLogRecords queues one
		// OperationReplay for component example.LogRecordImplRbs and marks the record as pending.
		LogRecord record = db.getLogger().newLogRecord(2, "hello");
		assertEquals(1, record.getReplayCounter());
		db.submitLogRecords();
		EntityDelegate replays = db.getEntityDelegate("OperationReplay");
		List<?> queued = replays.findEntities(new String[] { "component" }, new Object[] { "example.LogRecordImplRbs" });
		assertEquals(1, queued.size());
		assertFalse(db.isReplayQueueEmpty());
		record.refresh();
		assertEquals(1, record.getReplayPending());

		// Only one of the two downloaded change logs has entityType "Order", so the filtered query
		// returns one.
		download(db, "insert into \"changelog\" values (1, 'Customer', 'U')", "insert into \"changelog\" values (2, 'Order', 'D')");
		assertEquals(1, db.getChangeLogs(new Query().where(AttributeTest.equal("entityType", "Order"))).size());

		// These rows arrive as downloaded data with pending 0. Saving Bo marks it 'U', while its
		// download-state view still reads "Bo".
		download(db, "insert into \"customer\" (\"id\", \"name\", \"notes\", \"pending\") values (7, 'Bo', 'tea', 0)",
				"insert into \"customer\" (\"id\", \"name\", \"pending\") values (8, 'Cy', 0)");
		Customer bo = (Customer) db.getEntityDelegate("Customer").findEntityWithKey(7L);
		bo.setName("Bob");
		bo.save();
		assertEquals('U', bo.getPendingChange());
		List<?> downloaded = db.getEntityDelegate("Customer").findEntities(new String[] { "id" }, new Object[] { 7L },
				EntityDelegate.EntityState.DOWNLOAD);
		assertEquals(1, downloaded.size());
		assertEquals("Bo", ((Customer) downloaded.get(0)).getName());
		// Deleting Cy and creating Ann add two more pending changes, so submitPendingOperations
		// queues three customer replays: one update, one delete and one create.
		// cancelPendingOperations then restores the downloaded state: Bob reverts to Bo, Cy
		// returns, Ann is gone and Bo's notes stay "tea".
		db.getEntityDelegate("Customer").findEntityWithKey(8L).delete();
		customer("Ann");
		db.submitPendingOperations();
		assertEquals(3, replays.findEntities(new String[] { "component" }, new Object[] { "example.CustomerRbs" }).size());
		assertEquals(1, replays.findEntities(new String[] { "operation" }, new Object[] { "update" }).size());
		assertEquals(1, replays.findEntities(new String[] { "operation" }, new Object[] { "delete" }).size());
		db.cancelPendingOperations();
		assertEquals(Arrays.asList("Bo", "Cy"), names());
		assertEquals("tea", ((Customer) db.getEntityDelegate("Customer").findEntityWithKey(7L)).getNotes().getValue());

		db.generateEncryptionKey();
		// The generated key has 64 chars and is appended to the data source configuration as the
		// trailing ";DBKEY=" setting.
		assertEquals(64, db.getConnectionProfile().getProperty("encryptionKey").length());
		assertTrue(db.DSI.getConfiguration().endsWith(";DBKEY=" + db.getConnectionProfile().getProperty("encryptionKey")));
	}
}
