/*
 * Builds a package's metadata by hand and drives a database with it. open() creates an
 * RbsDatabaseDelegate, ties a fresh DatabaseMetaData to it through db.init and md.setDelegate, and
 * then registers one delegate per entity. Each entity's metadata comes from entity(), which turns
 * attribute spec strings into AttributeMetaData and files the entity in md's list, maps and
 * synchronization groups. run() opens the database and takes one customer through save, lookup,
 * query, replay, synchronization, login and delete, returning one line per observed result for
 * ExamplePackageTest to compare.
 */
package example;

import com.sybase.afx.ulj.DataSourceInfo;
import com.sybase.persistence.AbstractEntity;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.BigBinary;
import com.sybase.persistence.BigString;
import com.sybase.persistence.ChangeLog;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.LogRecord;
import com.sybase.persistence.OperationReplay;
import com.sybase.persistence.Query;
import com.sybase.persistence.QueryResultSet;
import com.sybase.persistence.internal.BigBinaryImpl;
import com.sybase.persistence.internal.BigStringImpl;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.ClassMetaData;
import com.sybase.reflection.DataType;
import com.sybase.reflection.DatabaseMetaData;
import com.sybase.reflection.EntityListMap;
import com.sybase.reflection.EntityMetaDataEx;
import com.sybase.reflection.EntityMetaDataList;
import com.sybase.sup.client.persistence.AbstractPackageProperties;
import com.sybase.sup.client.persistence.AbstractPersonalizationParameters;
import com.sybase.sup.client.persistence.ClassDelegate;
import com.sybase.sup.client.persistence.DatabaseDelegate;
import com.sybase.sup.client.persistence.EntityDelegate;
import com.sybase.sup.client.persistence.LocalKeyGenerator;
import com.sybase.sup.client.persistence.RbsDatabaseDelegate;
import com.sybase.sup.client.persistence.RbsKeyGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library's example: the part of a generated package "example" with one entity, Customer. It
 * hands the library the package's metadata, with the system entities that the library looks up by
 * name, and the entity classes; run() then does the package database's jobs.
 */
public class ExamplePackage {
	public static final String PACKAGE = "example:1.0";
	/**
	 * Specs of four attributes that entity() appends when pending is true; here that is done for
	 * Customer and LogRecordImpl.
	 */
	private static final String[] PENDING = { "pending boolean bit", "pendingChange char char(1)",
			"replayCounter long bigint", "replayPending long bigint" };

	/** The package's one entity. */
	public static class Customer extends AbstractEntity {
		public long getId() {
			// Unboxes the Long, so this throws NullPointerException if the id attribute holds
			// null.
			return (Long) getAttributeValue("id");
		}

		public String getName() {
			return (String) getAttributeValue("name");
		}

		public void setName(String name) {
			setAttributeValue("name", name);
		}

		public BigBinary getPicture() {
			return new BigBinaryImpl(this, "picture");
		}

		public BigString getNotes() {
			return new BigStringImpl(this, "notes");
		}
	}

	/** The key generator of the package's synchronized entities, which the server fills. */
	static class KeyGenerator extends RbsKeyGenerator {
		KeyGenerator(DatabaseDelegate db) {
			super(db, "\"keygenerator\"", 100);
			// Files this generator in kgMap under the database's full package name; open()
			// constructs it last, after db.init.
			kgMap.put(db.getFullPackageName(), this);
		}
	}

	private final DatabaseMetaData md = new DatabaseMetaData();
	/**
	 * Maps each group name to its entities; entity() adds to it, and open() hands it to
	 * md.initEntityListMap before any entity is made.
	 */
	private final EntityListMap groups = new EntityListMap();

	/** Opens the package database in the file. */
	public static RbsDatabaseDelegate open(String file) {
		// Final so that the anonymous ClassMetaData below can capture it.
		final RbsDatabaseDelegate db = new RbsDatabaseDelegate();
		ExamplePackage p = new ExamplePackage();
		DatabaseMetaData md = p.md;
		md.setName("example");
		md.initEntityListMap(p.groups);
		ConnectionProfile profile = new ConnectionProfile();
		db.init(PACKAGE, "ex", md, profile, new DataSourceInfo(file, profile));
		md.setDelegate(db);
		new EntityDelegate("Customer", Customer.class, p.entity("Customer", "\"customer\"", "default", true,
				"*id long bigint", "name string varchar(40)", "picture BigBinary long binary", "notes BigString long varchar"), db);
		new EntityDelegate("LogRecordImpl", LogRecord.class, p.entity("LogRecordImpl", "\"logrecord\"", "system", true,
				"*id long bigint", "level int integer", "message string varchar(200)", "timestamp dateTime timestamp"), db);
		new EntityDelegate("OperationReplay", OperationReplay.class, p.entity("OperationReplay", "\"operationreplay\"", "system",
				false, "*id long bigint", "component string varchar(100)", "operation string varchar(20)",
				"parameters string long varchar", "completed boolean bit"), db);
		// A two-part key, and a "name:column" spec keeps the attribute name but stores it in the
		// named column, so "batchId:batch_id" maps batchId to "batch_id".
		new EntityDelegate("KeyGenerator", AbstractLocalEntity.class, p.entity("KeyGenerator", "\"keygenerator\"", "system", false,
				"*remoteId:remote_id string varchar(40)", "*batchId:batch_id long bigint", "firstId:first_id long bigint",
				"lastId:last_id long bigint", "nextId:next_id long bigint"), db);
		// A null group keeps this entity and the next one out of every synchronization group.
		new EntityDelegate("LocalKeyGenerator", LocalKeyGenerator.class, p.entity("LocalKeyGenerator", "\"co_localkeygenerator\"",
				null, false, "*id int integer", "nextId long bigint"), db);
		new EntityDelegate("OfflineAuthentication", AbstractLocalEntity.class, p.entity("OfflineAuthentication",
				"\"co_offlineauthentication\"", null, false, "*user string varchar(40)", "passwordHash int integer"), db);
		new EntityDelegate("PackageProperties", AbstractPackageProperties.class, p.entity("PackageProperties",
				"\"packageproperties\"", "system", false, "*key string varchar(40)", "value string varchar(100)"), db);
		new EntityDelegate("ChangeLogImpl", ChangeLog.class, p.entity("ChangeLogImpl", "\"changelog\"", "system", false,
				"*id long bigint", "entityType string varchar(40)", "operationType char char(1)"), db);
		// PersonalizationParameters has no table; its ClassMetaData only builds an
		// AbstractPersonalizationParameters on db when an instance is asked for.
		new ClassDelegate("PersonalizationParameters", new ClassMetaData(md) {
			@Override
			public Object createInstance(Object parent) {
				return new AbstractPersonalizationParameters(db);
			}
		}, db);
		new KeyGenerator(db);
		return db;
	}

	/**
	 * An entity of the model: attributes "name[:column] type column-type", a key attribute marked by
	 * "*", and the attributes of pending changes if asked for.
	 */
	private EntityMetaDataEx entity(String name, String table, String group, boolean pending, String... attributes) {
		EntityMetaDataEx entity = new EntityMetaDataEx(md);
		List<AttributeMetaData> list = new ArrayList<AttributeMetaData>();
		// Copied into an ArrayList because the list from Arrays.asList is fixed-size, and addAll
		// on it would throw UnsupportedOperationException.
		List<String> specs = new ArrayList<String>(Arrays.asList(attributes));
		if (pending) {
			specs.addAll(Arrays.asList(PENDING));
		}
		for (String spec : specs) {
			// Every "*" is removed and the split stops at three parts, so "*notes BigString long
			// varchar" gives "notes", "BigString" and "long varchar", keeping a column type that
			// contains a space whole.
			String[] part = spec.replace("*", "").split(" ", 3);
			String[] names = part[0].split(":");
			// Attribute ids count from 1 in spec order, with the pending attributes last; the
			// column is the last ":" part in double quotes, or the whole name when there is no
			// colon.
			AttributeMetaData attribute = new AttributeMetaData().initId(list.size() + 1).initName(names[0])
					.initColumn('"' + names[names.length - 1] + '"').initColumnType(part[2]).initDataType(DataType.forName(part[1]));
			list.add(attribute);
			// The test is made on the unstripped spec, so key attributes are added in spec order.
			if (spec.startsWith("*")) {
				entity.getKeyAttributes().add(attribute);
			}
		}
		// Entity ids count from 1 in registration order: Customer is 1, LogRecordImpl 2, and so on
		// up to ChangeLogImpl at 8.
		entity.initId(md.getEntityList().size() + 1).initName(name).initAttributes(list).finishInit();
		entity.initTable(table);
		md.getEntityList().add(entity);
		md.getEntityMap().put(name, entity);
		md.getClassMap().put(name, entity);
		if (group != null) {
			entity.setSynchronizationGroup(group);
			// A group name joins md's list only with its first entity: "system" enters with
			// LogRecordImpl and is not added again.
			if (!groups.containsKey(group)) {
				md.getSynchronizationGroups().add(group);
				groups.put(group, new EntityMetaDataList());
			}
			groups.get(group).add(entity);
		}
		return entity;
	}

	/** Runs the jobs of the package database in the file; the application is connected to the server. */
	public static List<String> run(String file) {
		List<String> out = new ArrayList<String>();
		RbsDatabaseDelegate db = open(file);
		db.createDatabase();
		EntityDelegate customers = db.getEntityDelegate("Customer");
		Customer ann = (Customer) customers.newEntity();
		ann.setName("Ann");
		// The entity is saved before the note is written and before getId is read; the expected
		// "found Ann, likes tea" needs a note set after save to show on the found entity.
		ann.save();
		ann.getNotes().setValue("likes tea");
		Customer found = (Customer) customers.findEntityWithKey(ann.getId());
		out.add("found " + found.getName() + ", " + found.getNotes().getValue());
		found.setName("Anna");
		found.save();
		QueryResultSet rs = db.executeQuery(new Query().select("c.name").from("Customer", "c"));
		while (rs.next()) {
			out.add("query " + rs.getString(1));
		}
		db.getLogger().newLogRecord(1, "Ann saved");
		// The test expects the replay queue still not to be empty right after submitting, and to
		// be empty only after onlineLogin and synchronize.
		db.submitPendingOperations();
		out.add("replay queue empty: " + db.isReplayQueueEmpty());
		db.onlineLogin("anna", "secret");
		db.synchronize("default");
		out.add("synchronized: " + db.isSynchronized("default") + ", replay queue empty: " + db.isReplayQueueEmpty());
		out.add("offline login: " + db.offlineLogin("anna", "secret"));
		found.delete();
		out.add("deleted: " + (customers.findEntityWithKey(ann.getId()) == null));
		db.deleteDatabase();
		return out;
	}
}
