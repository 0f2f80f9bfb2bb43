/*
 * Built by chained init calls that each return this, and read back through plain getters. By
 * default the name is empty, the index is not unique and it covers no attributes.
 */
package com.sybase.reflection;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata of an index of an entity's table: its name, whether it is unique, and the
 * attributes it covers, in order.
 */
public class IndexMetaData {
    private String __name = "";
    private boolean __unique;
    private List<AttributeMetaData> __attributes = new ArrayList<AttributeMetaData>();

    public IndexMetaData initName(final String _name) {
        __name = _name;
        return this;
    }

    public IndexMetaData initUnique(final boolean _unique) {
        __unique = _unique;
        return this;
    }

    /**
     * Keeps the caller's list object itself, so the attributes stay in the order the caller gave
     * them.
     */
    public IndexMetaData initAttributes(final List<AttributeMetaData> _attributes) {
        __attributes = _attributes;
        return this;
    }

    public String getName() {
        return __name;
    }

    public boolean getUnique() {
        return __unique;
    }

    public List<AttributeMetaData> getAttributes() {
        return __attributes;
    }
}
