/*
 * A GenericList of OperationMetaData whose only constructor passes an initial capacity to the
 * superclass.
 */
package com.sybase.reflection;

import com.sybase.collections.GenericList;

/**
 * A list of OperationMetaData.
 */
public class OperationMetaDataList extends GenericList<OperationMetaData> {
    public OperationMetaDataList(final int initialCapacity) {
        super(initialCapacity);
    }
}
