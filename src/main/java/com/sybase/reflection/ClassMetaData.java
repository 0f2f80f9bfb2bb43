/*
 * Describes one class of a model. The constructor sets the model, and chained init calls set the
 * id, name and attributes. finishInit must follow initAttributes, because lookups by name use a
 * map that only finishInit builds from the list. getAttribute throws where tryGetAttribute returns
 * null. isEntity and createInstance are the points that subclasses override.
 */
package com.sybase.reflection;

import com.sybase.sup.client.persistence.ClassDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata of a class of a model: its id, name and attributes. EntityMetaData and
 * ServiceMetaData extend it.
 */
public class ClassMetaData {
    /**
     * The model that holds this class.
     */
    protected final ModelMetaData _metaModel;

    private int __id;
    private String __name = "";
    /**
     * Starts empty; initAttributes replaces it with the caller's list object itself.
     */
    private List<AttributeMetaData> __attributes = new ArrayList<AttributeMetaData>();
    /**
     * Empty until finishInit rebuilds it; lookups by name do not see changes made to the list
     * after that call.
     */
    private AttributeMap __attributeMap = new AttributeMap();

    /**
     * The delegate that reads and writes instances of this class.
     */
    protected ClassDelegate _delegate;

    public ClassMetaData(final ModelMetaData metaModel) {
        _metaModel = metaModel;
    }

    public ClassMetaData initId(final int _id) {
        __id = _id;
        return this;
    }

    public ClassMetaData initName(final String _name) {
        __name = _name;
        return this;
    }

    public ClassMetaData initAttributes(final List<AttributeMetaData> _attributes) {
        __attributes = _attributes;
        return this;
    }

    /**
     * Indexes the attributes by name, so that getAttribute, tryGetAttribute and getAttributeMap
     * find them, and returns this.
     */
    public ClassMetaData finishInit() {
        // A new map on each call, so names from an earlier attribute list do not linger. When two
        // attributes share a name, the later one in the list wins.
        __attributeMap = new AttributeMap();
        for (AttributeMetaData attribute : __attributes) {
            __attributeMap.put(attribute.getName(), attribute);
        }
        return this;
    }

    public int getId() {
        return __id;
    }

    public String getName() {
        return __name;
    }

    public List<AttributeMetaData> getAttributes() {
        return __attributes;
    }

    public AttributeMap getAttributeMap() {
        return __attributeMap;
    }

    /**
     * The attribute of that name, or null when the class has none.
     */
    public AttributeMetaData tryGetAttribute(final String name) {
        return __attributeMap.item(name);
    }

    /**
     * The attribute of that name; NoSuchAttributeException when the class has none.
     */
    public AttributeMetaData getAttribute(final String name) {
        AttributeMetaData attribute = tryGetAttribute(name);
        if (attribute == null) {
            // The exception carries the missing name; for example, getAttribute("foo") on a class
            // without foo fails with the name foo.
            throw new NoSuchAttributeException(NoSuchAttributeException.NO_SUCH_ATTRIBUTE)
                .initName(name).finishInit();
        }
        return attribute;
    }

    /**
     * False here; EntityMetaData answers true.
     */
    public boolean isEntity() {
        return false;
    }

    /**
     * Creates an instance of the described class. Only the metadata of a class that can be
     * instantiated knows that class, so it overrides this method.
     */
    public Object createInstance(final Object parent) {
        // The message includes the class name, as in createInstance: Customer.
        throw new UnsupportedOperationException("createInstance: " + getName());
    }
}
