package com.sybase.reflection;

import com.sybase.collections.GenericList;

/**
 * A list of ClassMetaData.
 */
public class ClassMetaDataList extends GenericList<ClassMetaData> {
}
