/*
 * Adds pending-change bookkeeping to the inherited table reads and writes, active only when the
 * model has a pending attribute; without one, every method falls through to the plain behaviour.
 * create, update and delete set the marks and bump the counter on the entity before the inherited
 * write, so the marks reach the database in the same statement. Reads can return either the
 * current rows or the downloaded copies.
 */
package com.sybase.sup.client.persistence;

import com.sybase.afx.json.JsonObject;
import com.sybase.afx.util.BinaryUtil;
import com.sybase.collections.GenericList;
import com.sybase.persistence.AbstractEntity;
import com.sybase.persistence.AbstractLocalEntity;
import com.sybase.persistence.AttributeTest;
import com.sybase.persistence.LocalTransaction;
import com.sybase.persistence.OperationReplay;
import com.sybase.persistence.Query;
import com.sybase.persistence.SortOrder;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.EntityMetaData;
import com.sybase.reflection.EntityMetaDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of an entity that is synchronized with the server. When the entity has a pending
 * attribute, its local changes are pending: a created row is pending with change 'C'; the first
 * change of a downloaded row keeps that row in the original-state table and makes it pending with
 * change 'U', or 'D' when it is deleted (the row stays until the server has replayed the delete);
 * each change counts in replayCounter. submitPending asks the server to replay the change (an
 * OperationReplay), cancelPendingOperations undoes the pending changes.
 */
public class EntityDelegate extends LocalEntityDelegate {
	/** Which copy of a row to read: DOWNLOAD, the downloaded one. */
	public enum EntityState {
		DOWNLOAD
	}

	public EntityDelegate(String name, Class clazz, EntityMetaData metaData, DatabaseDelegate db) {
		super(name, clazz, metaData, db);
		if (metaData instanceof EntityMetaDataEx) {
			((EntityMetaDataEx) metaData).setEntityDelegate(this);
		}
	}

	private AttributeMetaData pending() {
		return entity().tryGetAttribute("pending");
	}

	private String osTable() {
		return db.getOriginalStateTableName(entity().getTable());
	}

	/**
	 * The downloaded copies of the entities whose named attributes have the values: the rows that are
	 * not pending and the original state of those that are.
	 */
	public GenericList findEntities(String[] attributes, Object[] values, EntityState state) {
		if (pending() == null) {
			return findEntities(attributes, values);
		}
		// The arrays grow by one slot so pending=false is added to the caller's conditions; the
		// caller's arrays are copied, not changed.
		String[] names = new String[attributes.length + 1];
		Object[] all = new Object[values.length + 1];
		System.arraycopy(attributes, 0, names, 0, attributes.length);
		System.arraycopy(values, 0, all, 0, values.length);
		names[attributes.length] = "pending";
		all[values.length] = false;
		GenericList<AbstractLocalEntity> found = select(clazz, entity().getTable(), where(names), all, false);
		// Original-state rows are read with the caller's conditions only and made with isOS true,
		// so a later refresh reads them from the original-state table.
		found.addAll(select(clazz, osTable(), where(attributes), values, true));
		return found;
	}

	/**
	 * The entities that the query's test (an AttributeTest; a text value of a boolean attribute is its
	 * truth value) selects, in the query's order, from skip on and no more than take.
	 */
	public List findWithQuery(Query query, Class entityClass) {
		StringBuilder where = new StringBuilder();
		Object[] values = new Object[0];
		AttributeTest test = (AttributeTest) query.getTestCriteria();
		if (test != null) {
			AttributeMetaData attribute = entity().getAttribute(test.getAttribute());
			// A data type whose name starts with "boolean" turns a text test value such as "true"
			// into Boolean.TRUE before binding; other values are bound as given.
			boolean bool = attribute.getDataType() != null && attribute.getDataType().getName().startsWith("boolean");
			values = new Object[] { bool && test.getTestValue() instanceof String ? Boolean.valueOf((String) test.getTestValue())
					: test.getTestValue() };
			where.append("where ").append(attribute.getColumn()).append("=?");
		}
		if (query.getSortCriteria() != null) {
			for (SortOrder order : query.getSortCriteria().getOrderBy()) {
				where.append(where.indexOf(" order by ") < 0 ? " order by " : ",").append(entity().getAttribute(order.getAttribute()).getColumn())
						.append(order.getOrder() == SortOrder.DESCENDING ? " desc" : "");
			}
		}
		List<AbstractLocalEntity> found = select(entityClass, entity().getTable(), where.toString(), values, false);
		// Paging happens after the whole selection is read: with 4 rows, skip 2 and take 3 give
		// the last two rows, skip 10 gives an empty list, and a take of 0 or less always gives an
		// empty list.
		int from = Math.min(query.getSkip(), found.size());
		return new ArrayList<AbstractLocalEntity>(found.subList(from, Math.min(found.size(), from + Math.max(0, query.getTake()))));
	}

	public List<AbstractEntity> getPendingObjects() {
		List<AbstractEntity> pendingObjects = new ArrayList<AbstractEntity>();
		for (Object entity : findEntities(new String[] { "pending" }, new Object[] { true })) {
			pendingObjects.add((AbstractEntity) entity);
		}
		return pendingObjects;
	}

	@Override
	public void create(AbstractLocalEntity entity) {
		// The marks are set on the entity before the insert, so the row goes in already pending
		// with change 'C' and a replayCounter one higher, 1 when it was null.
		if (pending() != null) {
			entity.setAttributeValue(pending(), true);
			entity.setAttributeValue(entity().getAttribute("pendingChange"), 'C');
			count(entity);
		}
		super.create(entity);
	}

	@Override
	public void update(AbstractLocalEntity entity) {
		if (pending() != null) {
			change(entity, 'U');
		}
		super.update(entity);
	}

	/** Makes the change ('U' or 'D') pending; a delete replaces the pending change. */
	private void change(AbstractLocalEntity entity, char change) {
		AttributeMetaData pendingChange = entity().getAttribute("pendingChange");
		// Only the first change of a downloaded row copies it, while the database still holds the
		// stored values; later changes keep that copy and, except for a delete, the earlier
		// letter, so a row created here and then updated stays 'C'.
		if (!Boolean.TRUE.equals(entity.getAttributeValue(pending()))) {
			String columns = columnList(true);
			execute("insert into " + osTable() + " (" + columns + ") select " + columns + " from " + entity().getTable()
					+ " " + keyWhere(), values(entity, entity().getKeyAttributes()));
			entity.setAttributeValue(pending(), true);
			entity.setAttributeValue(pendingChange, change);
		} else if (change == 'D') {
			entity.setAttributeValue(pendingChange, change);
		}
		count(entity);
	}

	private void count(AbstractLocalEntity entity) {
		AttributeMetaData counter = entity().getAttribute("replayCounter");
		Object value = entity.getAttributeValue(counter);
		// A null counter counts as 0, so the first change stores 1 and each later one adds 1.
		entity.setAttributeValue(counter, (value == null ? 0 : ((Number) value).longValue()) + 1);
	}

	/** A row created here goes at once; a row from the server stays, pending delete. */
	@Override
	public void delete(AbstractLocalEntity entity) {
		// A row whose change is not 'C', including a row not yet pending, is kept and only marked
		// 'D' by the plain update, so the server can replay the delete.
		if (pending() != null && !Character.valueOf('C').equals(entity.getAttributeValue(entity().getAttribute("pendingChange")))) {
			change(entity, 'D');
			super.update(entity);
			return;
		}
		super.delete(entity);
		if (pending() != null) {
			// Also drops any original-state copy under the same key, so none is left for
			// cancelPendingOperations to restore.
			execute("delete from " + osTable() + " " + keyWhere(), values(entity, entity().getKeyAttributes()));
		}
	}

	/**
	 * Queues the entity's pending change for the server: an OperationReplay of component
	 * "<package>.<entity>Rbs" and operation create, update or delete with the entity's values as
	 * parameters; the entity's replayPending becomes its replayCounter.
	 */
	public void submitPending(AbstractEntity entity) {
		JsonObject parameters = new JsonObject();
		for (AttributeMetaData column : columns()) {
			Object value = entity.getAttributeValue(column);
			// Byte arrays become Base64 text so the parameters stay JSON; large-value attributes
			// are not among the columns and are not sent.
			parameters.put(column.getName(), value instanceof byte[] ? BinaryUtil.toStringBase64((byte[]) value) : value);
		}
		OperationReplay replay = (OperationReplay) db.getEntityDelegate("OperationReplay").newEntity();
		replay.setComponent(db.getMetaData().getName() + "." + name + "Rbs");
		char change = entity.getPendingChange();
		replay.setOperation(change == 'C' ? "create" : change == 'D' ? "delete" : "update");
		replay.setParameters(parameters.toString());
		replay.save();
		entity.setAttributeValue(entity().getAttribute("replayPending"), entity.getReplayCounter());
		// write is used rather than update, so recording replayPending neither copies the row nor
		// counts another change.
		write(entity);
	}

	/** Drops the pending rows and puts back the original state of the changed ones. */
	public void cancelPendingOperations() {
		String columns = columnList(true);
		LocalTransaction transaction = db.beginTransaction();
		try {
			// Pending rows go first, so the original rows copied back next do not meet rows of the
			// same key; the original-state table is emptied last.
			execute("delete from " + entity().getTable() + " where " + pending().getColumn() + "=?", new Object[] { true });
			execute("insert into " + entity().getTable() + " (" + columns + ") select " + columns + " from " + osTable(), new Object[0]);
			execute("delete from " + osTable(), new Object[0]);
		} catch (RuntimeException e) {
			transaction.rollback();
			throw e;
		}
		transaction.commit();
	}

	/** The server has replayed the operation: its request is removed. */
	public void finishRbsReplayInternal(OperationReplay replay) {
		replay.delete();
	}
}
