/*
 * Adds client-side data to entity metadata: a cascade parent attribute, a bound-entity flag, flag
 * attributes found from a comma-separated operation list, and an entity delegate. The init methods
 * return this so calls can be chained while the model is built. initNonDefaultCUDOperations looks
 * attributes up by name, so the matching attributes must already be present when it runs.
 */
package com.sybase.reflection;

import com.sybase.afx.util.StringUtil;
import com.sybase.sup.client.persistence.EntityDelegate;

import java.util.ArrayList;
import java.util.List;

public class EntityMetaDataEx extends EntityMetaData {

    public EntityMetaDataEx(final ModelMetaData metaModel) {
        super(metaModel);
    }

    protected AttributeMetaData _cascadeParent;

    protected void setCascadeParent(AttributeMetaData attr) {
        _cascadeParent = attr;
    }

    public AttributeMetaData getCascadeParent() {
        return _cascadeParent;
    }

    protected boolean _isBoundEntity = false;

    protected EntityMetaDataEx initIsBoundEntity(boolean value) {
        _isBoundEntity = value;
        return this;
    }

    /**
     * This interface is to check whether the current Entity is binding or non-binding
     */
    public boolean isBoundEntity() {
        return _isBoundEntity;
    }

    /**
     * Starts empty so the getter returns a list even if initNonDefaultCUDOperations is never
     * called.
     */
    protected List<AttributeMetaData> _nonDefaultOperationCalledFlags = new ArrayList<AttributeMetaData>(0);

    /**
     * Each operation name gets "Called" appended before the attribute lookup; for example
     * "approve,reject" looks up "approveCalled" and "rejectCalled". Names whose lookup returns
     * null are dropped, and the new list replaces any earlier list rather than adding to it.
     */
    protected EntityMetaDataEx initNonDefaultCUDOperations(String value) {

        List<String> opNames = StringUtil.getCommaSeparatedList(value);
        List<AttributeMetaData> operationCalledAttrs = new ArrayList<AttributeMetaData>(opNames.size());

        for (String opName : opNames) {
            AttributeMetaData attr = tryGetAttribute(opName + "Called");
            if (attr != null) {
                operationCalledAttrs.add(attr);
            }
        }
        _nonDefaultOperationCalledFlags = operationCalledAttrs;
        return this;
    }

    public List<AttributeMetaData> getNonDefaultOperationCalledFlags() {
        return _nonDefaultOperationCalledFlags;
    }

    public void setEntityDelegate(final EntityDelegate delegate) {
        _delegate = delegate;
    }

    /**
     * The cast relies on _delegate holding what setEntityDelegate stored.
     */
    public EntityDelegate getEntityDelegate() {
        return (EntityDelegate) _delegate;
    }

    public AttributeMetaData getAttributeEx(final String name) {
        return getAttributeMap().item(name);
    }
    
    public static final int AID_DOWNLOADSTATE             = 20007;
    public static final int AID_ORIGINALSTATE             = 20008;
    public static final int AID_PENDING                   = 20001;
    public static final int AID_PENDINGCHANGE             = 20002;
    public static final int AID_DISABLESUBMIT             = 20003;
    public static final int AID_REPLAYCOUNTER             = 20004;
    public static final int AID_REPLAYPENDING             = 20005;
    public static final int AID_REPLAYFAILURE             = 20006;

}
