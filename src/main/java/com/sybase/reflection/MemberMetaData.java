/*
 * Holds an id, a name and a display name behind plain setters. initId is the only chaining setter
 * here, and it goes through setId, so an override of setId also applies to it. The name and
 * display name start empty, and the id starts at zero.
 */
package com.sybase.reflection;

/**
 * Base of the metadata of a class member (an attribute or an operation): its id, name and
 * display name.
 */
public class MemberMetaData {
    private int __id;
    private String __name = "";
    private String __displayName = "";

    public MemberMetaData initId(final int _id) {
        setId(_id);
        return this;
    }

    public int getId() {
        return __id;
    }

    public void setId(final int _id) {
        __id = _id;
    }

    public String getName() {
        return __name;
    }

    public void setName(final String _name) {
        __name = _name;
    }

    public String getDisplayName() {
        return __displayName;
    }

    public void setDisplayName(final String _displayName) {
        __displayName = _displayName;
    }
}
