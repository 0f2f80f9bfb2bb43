/*
 * Holds one entity's attribute values in a map keyed by attribute id and forwards persistence to a
 * LocalEntityDelegate. i_init must run before any method that uses the delegate, since save,
 * refresh, delete, getClassMetaData and the by-name accessors all go through it. The by-name
 * accessors resolve the name to an AttributeMetaData through the delegate's ClassMetaData and then
 * use its id, so they and the id-based accessors share the same map entries.
 */
package com.sybase.persistence;

import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.ClassMetaData;
import com.sybase.sup.client.persistence.LocalEntityDelegate;

import java.util.HashMap;

/**
 * Base of the entities of a package: the values of its attributes by attribute id, read and
 * written by the entity's delegate, which makes the entities (EntityDelegate.newEntity and the
 * finds).
 */
public class AbstractLocalEntity extends AbstractStructure {
	private LocalEntityDelegate __delegate;
	/**
	 * Starts true, so an entity that has not been through i_init counts as unsaved.
	 */
	private boolean __isNew = true;
	private boolean __isOS;
	private final HashMap<Integer, Object> __values = new HashMap<Integer, Object>();

	/**
	 * Binds the entity to its delegate: new (not yet saved), or read from the delegate's table or,
	 * for the downloaded copy of a changed row, from its original-state table.
	 */
	public void i_init(LocalEntityDelegate delegate, boolean isNew, boolean isOS) {
		__delegate = delegate;
		__isNew = isNew;
		__isOS = isOS;
	}

	public LocalEntityDelegate getEntityDelegate() {
		return __delegate;
	}

	public ClassMetaData getClassMetaData() {
		return __delegate.getClassMetaData();
	}

	/** True until the entity is saved. */
	public boolean isNew() {
		return __isNew;
	}

	/** True for a copy read from the original-state table. */
	public boolean i_isOS() {
		return __isOS;
	}

	/** Creates the row of a new entity, else writes the changes. */
	public void save() {
		if (__isNew) {
			__delegate.create(this);
			// Cleared only after create returns, so a create that throws leaves the entity new and
			// the next save tries create again.
			__isNew = false;
		} else {
			updateCore();
		}
	}

	/** Writes the entity's row. */
	public void updateCore() {
		__delegate.update(this);
	}

	/** Reads the row again; ObjectNotFoundException 22400 when it is gone. */
	public void refresh() {
		__delegate.refresh(this);
	}

	public void delete() {
		__delegate.delete(this);
	}

	public Object getAttributeValue(AttributeMetaData attribute) {
		return __values.get(attribute.getId());
	}

	public void setAttributeValue(AttributeMetaData attribute, Object value) {
		__values.put(attribute.getId(), value);
	}

	protected Object getAttributeValue(String name) {
		return getAttributeValue(getClassMetaData().getAttribute(name));
	}

	protected void setAttributeValue(String name, Object value) {
		setAttributeValue(getClassMetaData().getAttribute(name), value);
	}

	/** 0 for a value that is not set. */
	public int getAttributeInt(int id) {
		Object value = __values.get(id);
		// An unset id reads as 0; a stored Number of any type is narrowed with intValue, so a Long
		// beyond int range wraps.
		return value == null ? 0 : ((Number) value).intValue();
	}

	public void setAttributeInt(int id, int value) {
		// Boxed to Integer under the same key that getAttributeValue(AttributeMetaData) reads
		// through attribute.getId().
		__values.put(id, value);
	}

	public void setAttributeString(int id, String value) {
		__values.put(id, value);
	}
}
