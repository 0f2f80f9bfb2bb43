/*
 * Adds nothing to ClassMetaData but its type, so isEntity stays false and createInstance still
 * throws.
 */
package com.sybase.reflection;

/**
 * The metadata of a service class (a class of the model that is not an entity).
 */
public class ServiceMetaData extends ClassMetaData {
    public ServiceMetaData(final ModelMetaData metaModel) {
        super(metaModel);
    }
}
