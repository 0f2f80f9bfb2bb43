package com.sybase.reflection;

import com.sybase.collections.GenericList;

/**
 * A list of ServiceMetaData.
 */
public class ServiceMetaDataList extends GenericList<ServiceMetaData> {
}
