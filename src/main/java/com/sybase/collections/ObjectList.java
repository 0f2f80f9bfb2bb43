package com.sybase.collections;

/**
 * A list of objects of any type.
 */
public class ObjectList extends GenericList<Object> {
}
