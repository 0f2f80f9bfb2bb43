/*
 * Keeps a model's name, delegate and class map, and leaves the class list and lookup by class name
 * abstract for the subclass. The three initialization hooks and finishInit do nothing here. A
 * subclass that overrides none of them therefore gets a model with no classes and a class map
 * created on first read.
 */
package com.sybase.reflection;

import com.sybase.sup.client.persistence.ClassDelegate;

/**
 * Base of the metadata of a model (DatabaseMetaData): its name, its classes by list and by name,
 * and the delegate that serves it. A subclass builds its model in initializeMetaData, which its
 * constructor runs between preInitialize and postInitialize.
 */
public abstract class ModelMetaData {
    /**
     * Protected and never touched here, so the subclass's initClassList, getClassList and
     * setClassList decide how it is filled and read.
     */
    protected ClassMetaDataList __classList;
    private ClassMap __classMap;
    private String __name = "";
    private ClassDelegate __delegate;

    public String getName() {
        return __name;
    }

    public void setName(final String _name) {
        __name = _name;
    }

    public ClassDelegate getDelegate() {
        return __delegate;
    }

    public void setDelegate(final ClassDelegate _delegate) {
        __delegate = _delegate;
    }

    public abstract ModelMetaData initClassList(ClassMetaDataList _classList);

    public abstract ClassMetaDataList getClassList();

    public abstract void setClassList(ClassMetaDataList _classList);

    public abstract ClassMetaData getClass(String className);

    /**
     * Created on first read, like the lists and maps of DatabaseMetaData.
     */
    public ClassMap getClassMap() {
        if (__classMap == null) {
            __classMap = new ClassMap();
        }
        return __classMap;
    }

    /**
     * Replaces the map, including one that getClassMap has already created.
     */
    public void setClassMap(final ClassMap _classMap) {
        __classMap = _classMap;
    }

    protected void preInitialize() {
    }

    protected void initializeMetaData() {
    }

    protected void postInitialize() {
    }

    /**
     * Returns this unchanged here, so it can end a chain of init calls.
     */
    public ModelMetaData finishInit() {
        return this;
    }
}
