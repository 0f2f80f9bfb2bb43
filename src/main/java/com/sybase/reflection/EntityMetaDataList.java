package com.sybase.reflection;

import com.sybase.collections.GenericList;

/**
 * A list of EntityMetaData.
 */
public class EntityMetaDataList extends GenericList<EntityMetaData> {
}
