package com.sybase.reflection;

import com.sybase.collections.GenericList;

/**
 * A list of ParameterMetaData.
 */
public class ParameterMetaDataList extends GenericList<ParameterMetaData> {
}
