/*
 * Splits the package's entity list into two ordered lists and joins them, so a caller walking the
 * result meets every entity without a cascade parent before any that has one.
 */
package com.sybase.sup.client.persistence;

import com.sybase.reflection.EntityMetaData;
import com.sybase.reflection.EntityMetaDataEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of a package's entities.
 */
public class DatabaseDelegateHelper {
	/**
	 * The entities of the package, those without a cascade parent first, then those with one, each
	 * in the model's order.
	 */
	public static List<EntityMetaData> getEntitiesParentComesFirst(DatabaseDelegate db) {
		List<EntityMetaData> parents = new ArrayList<EntityMetaData>();
		List<EntityMetaData> children = new ArrayList<EntityMetaData>();
		for (EntityMetaData entity : db.getMetaData().getEntityList()) {
			// Only EntityMetaDataEx carries a cascade parent; a plain EntityMetaData always counts
			// as a parent.
			boolean child = entity instanceof EntityMetaDataEx && ((EntityMetaDataEx) entity).getCascadeParent() != null;
			(child ? children : parents).add(entity);
		}
		parents.addAll(children);
		return parents;
	}
}
