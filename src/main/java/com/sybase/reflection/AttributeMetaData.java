/*
 * Describes one attribute and is filled by chained init calls, each of which returns this. The id
 * and name come from MemberMetaData. Until they are set, the column and column type are empty
 * strings, the data type is null and the attribute counts as persistent.
 */
package com.sybase.reflection;

/**
 * The metadata of an attribute: its column and column type in the local database, its data type,
 * and whether it is stored.
 */
public class AttributeMetaData extends MemberMetaData {
    private String __column = "";
    private String __columnType = "";
    private DataType __dataType;
    private boolean __persistent = true;

    /**
     * Overridden only to return AttributeMetaData, so a chain that starts with initId can go on to
     * initColumn and the other init calls.
     */
    @Override
    public AttributeMetaData initId(final int _id) {
        setId(_id);
        return this;
    }

    /**
     * MemberMetaData has no initName, so this one calls the inherited setName and returns this to
     * keep the chain going.
     */
    public AttributeMetaData initName(final String _name) {
        setName(_name);
        return this;
    }

    public AttributeMetaData initColumn(final String _column) {
        __column = _column;
        return this;
    }

    public AttributeMetaData initColumnType(final String _columnType) {
        __columnType = _columnType;
        return this;
    }

    public AttributeMetaData initDataType(final DataType _dataType) {
        __dataType = _dataType;
        return this;
    }

    public AttributeMetaData initPersistent(final boolean _persistent) {
        __persistent = _persistent;
        return this;
    }

    /**
     * The column name as it is written in SQL (quoted where the model quotes it).
     */
    public String getColumn() {
        return __column;
    }

    /**
     * The SQL type of the column, for example "integer" or "varchar(100)".
     */
    public String getColumnType() {
        return __columnType;
    }

    public DataType getDataType() {
        return __dataType;
    }

    /**
     * False for an attribute that has no column of its own.
     */
    public boolean isPersistent() {
        return __persistent;
    }

    /**
     * True only for an AssociationMetaData.
     */
    public boolean getIsAssociation() {
        return false;
    }
}
