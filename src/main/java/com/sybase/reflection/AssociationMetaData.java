/*
 * Differs from AttributeMetaData only in answering true from getIsAssociation.
 */
package com.sybase.reflection;

/**
 * An attribute that refers to another entity.
 */
public class AssociationMetaData extends AttributeMetaData {
    @Override
    public boolean getIsAssociation() {
        return true;
    }
}
