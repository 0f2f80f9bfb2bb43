/*
 * Builds SQL text from the entity metadata and runs each statement on a connection taken and
 * released around it. Every select lists the non-large persistent columns in one fixed order, and
 * each entity's values are read back by that same position. Every write binds its values in the
 * order their columns appear in the statement. Key lookups, updates and deletes all use keyWhere,
 * so they address exactly the rows that match all key columns.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.ulj.ResultUtil;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.collections.GenericList;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.ManagedQuery;
import com.sybase.persistence.ManagedStatement;
import com.sybase.persistence.ObjectNotFoundException;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.ResultSetWrapper;
import com.sybase.persistence.StatementWrapper;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.EntityMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the entities of one entity of a package in its table: a row a key. The
 * persistent attributes are the columns, except those of the types BigBinary and BigString, whose
 * values BigBinaryImpl and BigStringImpl read and write themselves.
 */
public class LocalEntityDelegate extends ClassDelegate {
	/** The class of the entities, which has a public constructor without parameters. */
	final Class clazz;

	public LocalEntityDelegate(String name, Class clazz, EntityMetaData metaData, DatabaseDelegate db) {
		super(name, metaData, db);
		this.clazz = clazz;
		// Any entity class derived from LocalKeyGenerator is registered under the package's full
		// name, which is how LocalKeyGenerator.getInstance later finds this delegate.
		if (LocalKeyGenerator.class.isAssignableFrom(clazz)) {
			LocalKeyGenerator.register(db.getFullPackageName(), this);
		}
	}

	EntityMetaData entity() {
		return (EntityMetaData) metaData;
	}

	public AbstractLocalEntity newEntity() {
		return make(clazz, true, false);
	}

	AbstractLocalEntity make(Class c, boolean isNew, boolean isOS) {
		try {
			// newInstance needs the public constructor without parameters; its checked failures
			// are rethrown wrapped in PersistenceException.
			AbstractLocalEntity entity = (AbstractLocalEntity) c.newInstance();
			entity.i_init(this, isNew, isOS);
			return entity;
		} catch (InstantiationException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		} catch (IllegalAccessException e) {
			throw new PersistenceException(PersistenceException.EXCEPTION_CAUSE, e);
		}
	}

	/** The entity of the key (of a single-key entity), or null. */
	public AbstractLocalEntity findEntityWithKey(Object key) {
		return findEntityWithKeys(new Object[] { key });
	}

	/** The entity of the key values, in the order of the key attributes, or null. */
	public AbstractLocalEntity findEntityWithKeys(Object[] keys) {
		List<AbstractLocalEntity> found = select(clazz, entity().getTable(), keyWhere(), keys, false);
		// When several rows match, only the first one returned is used.
		return found.isEmpty() ? null : found.get(0);
	}

	/** The entities whose named attributes have the values. */
	public GenericList findEntities(String[] attributes, Object[] values) {
		return select(clazz, entity().getTable(), where(attributes), values, false);
	}

	/** Inserts the row; a key attribute without a value gets a new local id. */
	public void create(AbstractLocalEntity entity) {
		for (AttributeMetaData key : entity().getKeyAttributes()) {
			// Only null keys are filled, so a key the caller supplied is kept; a composite key
			// gets one new id for each empty key attribute.
			if (entity.getAttributeValue(key) == null) {
				entity.setAttributeValue(key, db.generateLocalId());
			}
		}
		List<AttributeMetaData> columns = columns();
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			// One mark per column, as in "?,?,?" for three columns, in the same order as
			// columnList(false) and values.
			marks.append(i == 0 ? "?" : ",?");
		}
		execute("insert into " + entity().getTable() + " (" + columnList(false) + ") values (" + marks + ")", values(entity, columns));
	}

	public void update(AbstractLocalEntity entity) {
		write(entity);
	}

	/** Writes the row as the entity holds it. */
	void write(AbstractLocalEntity entity) {
		List<AttributeMetaData> columns = columns();
		StringBuilder set = new StringBuilder();
		for (AttributeMetaData column : columns) {
			set.append(set.length() == 0 ? "" : ",").append(column.getColumn()).append("=?");
		}
		// columns() builds a new list each time, so appending the key attributes changes nothing
		// shared; with columns a and b and key id the statement is "set a=?,b=? where id=?" and
		// the values come as a, b, id.
		columns.addAll(entity().getKeyAttributes());
		execute("update " + entity().getTable() + " set " + set + " " + keyWhere(), values(entity, columns));
	}

	public void delete(AbstractLocalEntity entity) {
		execute("delete from " + entity().getTable() + " " + keyWhere(), values(entity, entity().getKeyAttributes()));
	}

	public void refresh(AbstractLocalEntity entity) {
		// An original-state entity reloads from the original-state table, so it keeps showing the
		// downloaded copy.
		String table = entity.i_isOS() ? db.getOriginalStateTableName(entity().getTable()) : entity().getTable();
		List<AbstractLocalEntity> found = select(clazz, table, keyWhere(), values(entity, entity().getKeyAttributes()), false);
		if (found.isEmpty()) {
			// A row that no longer exists raises ObjectNotFoundException rather than leaving the
			// entity as it was.
			throw new ObjectNotFoundException(22400);
		}
		for (AttributeMetaData column : columns()) {
			// Only the non-large columns are copied; large values are read by their own objects.
			entity.setAttributeValue(column, found.get(0).getAttributeValue(column));
		}
	}

	/** The persistent attributes that are columns of the entity's rows, but for large values. */
	List<AttributeMetaData> columns() {
		return columns(false);
	}

	/** The persistent attributes, those of large values too if asked for. */
	private List<AttributeMetaData> columns(boolean large) {
		List<AttributeMetaData> columns = new ArrayList<AttributeMetaData>();
		for (AttributeMetaData attribute : entity().getAttributes()) {
			String type = attribute.getDataType() == null ? "" : attribute.getDataType().getName();
			// Attributes without a data type count as not large; the "Big" prefix is what marks
			// BigBinary and BigString.
			if (attribute.isPersistent() && (large || !type.startsWith("Big"))) {
				columns.add(attribute);
			}
		}
		return columns;
	}

	/** The columns, those of large values too if asked for (to copy whole rows), separated by commas. */
	String columnList(boolean large) {
		StringBuilder list = new StringBuilder();
		for (AttributeMetaData column : columns(large)) {
			list.append(list.length() == 0 ? "" : ",").append(column.getColumn());
		}
		return list.toString();
	}

	/** "where" and the key columns, each "=?". */
	String keyWhere() {
		List<AttributeMetaData> keys = entity().getKeyAttributes();
		String[] names = new String[keys.size()];
		for (int i = 0; i < names.length; i++) {
			// The attribute names, not the column names, go to where, which maps each one to its
			// column.
			names[i] = keys.get(i).getName();
		}
		return where(names);
	}

	String where(String[] attributes) {
		StringBuilder where = new StringBuilder();
		for (String attribute : attributes) {
			where.append(where.length() == 0 ? "where " : " and ").append(entity().getAttribute(attribute).getColumn()).append("=?");
		}
		return where.toString();
	}

	static Object[] values(AbstractLocalEntity entity, List<AttributeMetaData> attributes) {
		Object[] values = new Object[attributes.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = entity.getAttributeValue(attributes.get(i));
		}
		return values;
	}

	/** The entities of the class in the rows of the table that the where clause selects. */
	GenericList<AbstractLocalEntity> select(Class c, String table, String where, Object[] values, boolean isOS) {
		List<AttributeMetaData> columns = columns();
		StringBuilder sql = new StringBuilder("select ").append(columnList(false));
		sql.append(" from ").append(table).append(' ').append(where);
		GenericList<AbstractLocalEntity> entities = new GenericList<AbstractLocalEntity>();
		ConnectionWrapper conn = db.acquireDBReadConnection();
		ManagedQuery query = null;
		try {
			query = ManagedQuery.prepare(conn, sql.toString());
			bind(conn, query.getStatement(), 0, values);
			ResultSetWrapper rs = query.execute();
			while (rs.next()) {
				AbstractLocalEntity entity = make(c, false, isOS);
				for (int i = 0; i < columns.size(); i++) {
					// Result columns are 1-based and in the same order as columns, hence i + 1.
					entity.setAttributeValue(columns.get(i), ResultUtil.getValue(rs, columns.get(i).getDataType(), i + 1));
				}
				entities.add(entity);
			}
		} finally {
			if (query != null) {
				query.close();
			}
			// The query is closed and the connection released even when reading fails, so a
			// failing select keeps no connection.
			db.releaseDBConnection();
		}
		return entities;
	}

	void execute(String sql, Object[] values) {
		execute(db, sql, values);
	}

	/** Runs the statement with the values bound. */
	static void execute(DatabaseDelegate db, String sql, Object[] values) {
		ConnectionWrapper conn = db.acquireDBWriteConnection();
		ManagedStatement statement = null;
		try {
			statement = ManagedStatement.prepare(conn, sql);
			bind(conn, statement.getStatement(), 0, values);
			statement.execute();
		} finally {
			if (statement != null) {
				statement.close();
			}
			db.releaseDBConnection();
		}
	}

	/** Binds the values to the parameters after the first ones. */
	static void bind(ConnectionWrapper conn, StatementWrapper statement, int first, Object[] values) {
		for (int i = 0; i < values.length; i++) {
			// Statement parameters are 1-based and first shifts them, so with first 1 the first
			// value goes to index 2, after a value parameter.
			StatementUtil.setObject(conn, statement, "", first + i + 1, values[i]);
		}
	}
}
