package com.sybase.reflection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An EntityMetaData provides meta information about an entity class.
 */
public class EntityMetaData extends ClassMetaData {
    private String _keyClass;

    /**
     * Built with the owning model; the table name and synchronization group start as empty
     * strings, not null.
     */
    public EntityMetaData(final ModelMetaData metaModel) {
        super(metaModel);
    }

    public EntityMetaData initTable(final String _table) {
        setTable(_table);
        return this;
    }

    /**
     * Get table name of entity in sever side.
     */
    public String getTable() {
        return __table;
    }

    /**
     * Set table name of the entity in sever side.
     */
    public void setTable(final String _table) {
        __table = _table;
    }

    /**
     * Get key attributes of the entity.
     * 
     * @return The metadata list of key attributes.
     */
    public List<AttributeMetaData> getKeyAttributes() {
        // Returns the live list itself, so callers that add or remove items change this entity's
        // key attributes.
        return _keyAttribute;
    }

    /**
     * Set the publication name that web client entity belongs to. 
     * 
     * @param    value the publication name
     */
    public void setSynchronizationGroup(String value) {
        __synchronizationGroup = value;
    }

    /**
     * Get the publication name that web client entity belongs to. 
     * 
     * @return the publication name
     */
    public String getSynchronizationGroup() {
        return __synchronizationGroup;
    }

    /**
     * Get the publication name; the same value as the synchronization group.
     */
    public String getPublication() {
        return __synchronizationGroup;
    }

    /**
     * EntityMetaData return true always.
     */
    @Override
    public boolean isEntity() {
        return true;
    }

    protected String __table = "";

    /**
     * Get AssociationMetaData list for an entity
     */
    public List<AssociationMetaData> getAssociations() {
        // Double-checked lazy build: the association list is filled once from getAttributes() on
        // the first call and then cached. Attributes added after that call are not picked up. The
        // list is published only once it is full.
        if (_associationList == null) {
            synchronized (this) {
                if (_associationList == null) {
                    List<AssociationMetaData> associations = new ArrayList<AssociationMetaData>();
                    for (AttributeMetaData amd : getAttributes()) {
                        if (amd.getIsAssociation()) {
                            // The cast depends on getIsAssociation() being true only for
                            // AssociationMetaData instances; any other type would throw
                            // ClassCastException here.
                            associations.add((AssociationMetaData) amd);
                        }
                    }
                    _associationList = associations;
                }
            }
        }
        return _associationList;
    }

    protected volatile List<AssociationMetaData> _associationList = null;
    protected List<AttributeMetaData> _keyAttribute = new ArrayList<AttributeMetaData>();

    /**
     * Get index list for an entity
     */
    public List<IndexMetaData> getIndice() {
        return _indice;
    }

    /**
     * Get index data for an entity
     */
    public IndexMetaData getIndex(String indexName) {
        // Names match without regard to case. The first match wins, and null is returned when
        // nothing matches.
        for (IndexMetaData index : _indice) {
            if (index.getName().equalsIgnoreCase(indexName)) {
                return index;
            }
        }
        return null;
    }

    protected String __synchronizationGroup = "";
    private List<IndexMetaData>	_indice	= new ArrayList<IndexMetaData>();

    public void setKeyClass(final String keyClass) {
        _keyClass = keyClass;
    }

    public String getKeyClass() {
        return _keyClass;
    }
}
