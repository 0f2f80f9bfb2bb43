package com.sybase.reflection;

import com.sybase.afx.util.StringUtil;
import com.sybase.collections.ObjectList;
import com.sybase.persistence.AbstractStructure;
import com.sybase.sup.client.persistence.ReflectionHelper;

import java.util.Iterator;

/**
 * The <code>OperationMetaData</code> class holds together meta data
 * definitions for operations.
 * 
 */
public class OperationMetaData extends MemberMetaData {

    private ClassMetaData __metaClass;
    private static OperationMetaDataList __EMPTY_LIST = new OperationMetaDataList(0);

    /**
     * Keeps a reference to the owning class metadata, returned as is by getClassMetaData().
     */
    public OperationMetaData(final ClassMetaData metaClass) {
        super();
        __metaClass = metaClass;
    }

    public static OperationMetaDataList getEMPTY_LIST() {
        return __EMPTY_LIST;
    }

    private static void setEMPTY_LIST(final OperationMetaDataList _EMPTY_LIST) {
        __EMPTY_LIST = _EMPTY_LIST;
    }

    public ClassMetaData getClassMetaData() {
        return __metaClass;
    }

    @Override
    public OperationMetaData initId(final int _id) {
        setId(_id);
        return this;
    }

    public OperationMetaData initName(final String _name) {
        setName(_name);
        return this;
    }

    public OperationMetaData initParameters(final ParameterMetaDataList _parameters) {
        setParameters(_parameters);
        return this;
    }

    /**
     * Creates an empty list on first access, so this getter never returns null, even after
     * setParameters(null).
     */
    public ParameterMetaDataList getParameters() {
        if (__parameters == null)
            __parameters = new ParameterMetaDataList();
        return __parameters;
    }

    public void setParameters(final ParameterMetaDataList _parameters) {
        __parameters = _parameters;
    }

    protected ParameterMetaDataList __parameters;

    public OperationMetaData initReturnType(final DataType _returnType) {
        setReturnType(_returnType);
        return this;
    }

    public DataType getReturnType() {
        return __returnType;
    }

    public void setReturnType(final DataType _returnType) {
        __returnType = _returnType;
    }

    protected DataType __returnType;

    public OperationMetaData initDisplayName(final String _displayName) {
        setDisplayName(_displayName);
        return this;
    }

    @Override
    public String getDisplayName() {
        return __displayName;
    }

    @Override
    public void setDisplayName(final String _displayName) {
        __displayName = _displayName;
    }

    protected String __displayName = "";

    public OperationMetaData initIsCreate(final boolean _isCreate) {
        setIsCreate(_isCreate);
        return this;
    }

    /**
     * Get the flag which indicates whether or not this operation meta data is create.
     * @return The value.
     */
    public boolean getIsCreate() {
        return __isCreate;
    }

    /**
     * Set the flag which indicates whether or not this operation meta data is create.
     * @param _isCreate The value.
     */
    public void setIsCreate(final boolean _isCreate) {
        __isCreate = _isCreate;
    }

    protected boolean __isCreate;

    public OperationMetaData initIsUpdate(final boolean _isUpdate) {
        setIsUpdate(_isUpdate);
        return this;
    }

    /**
     * Get the flag which indicates whether or not this operation meta data is update.
     * @return The value.
     */
    public boolean getIsUpdate() {
        return __isUpdate;
    }

    /**
     * Set the flag which indicates whether or not this operation meta data is update.
     * @param _isUpdate The value.
     */
    public void setIsUpdate(final boolean _isUpdate) {
        __isUpdate = _isUpdate;
    }

    protected boolean __isUpdate;

    public OperationMetaData initIsDelete(final boolean _isDelete) {
        setIsDelete(_isDelete);
        return this;
    }

    /**
     * Get the flag which indicates whether or not this operation meta data is delete.
     * @return The value.
     */
    public boolean getIsDelete() {
        return __isDelete;
    }

    /**
     * Set the flag which indicates whether or not this operation meta data is delete.
     * @param _isDelete The value.
     */
    public void setIsDelete(final boolean _isDelete) {
        __isDelete = _isDelete;
    }

    protected boolean __isDelete;

    public OperationMetaData initIsReplay(final boolean _isReplay) {
        setIsReplay(_isReplay);
        return this;
    }

    /**
     * Get the flag which indicates whether or not this operation meta data is replay.
     * @return The value.
     */
    public boolean getIsReplay() {
        return __isReplay;
    }

    /**
     * Set the flag which indicates whether or not this operation meta data is replay.
     * @param _isReplay The value.
     */
    public void setIsReplay(final boolean _isReplay) {
        __isReplay = _isReplay;
    }

    protected boolean __isReplay;

    public OperationMetaData initIsStatic(final boolean _isStatic) {
        setIsStatic(_isStatic);
        return this;
    }

    /**
     * Get the flag which indicates whether or not this operation meta data is static.
     * @return The value.
     */
    public boolean getIsStatic() {
        return __isStatic;
    }

    /**
     * Set the flag which indicates whether or not this operation meata data is static.
     * @param _isStatic The value.
     */
    public void setIsStatic(final boolean _isStatic) {
        __isStatic = _isStatic;
    }

    protected boolean __isStatic;

    /**
     * Linear search by exact name through StringUtil.equal. A miss throws NoSuchParameterException
     * whose message is the requested name, rather than returning null.
     */
    public ParameterMetaData getParameter(final String name) {
        Iterator<ParameterMetaData> iterator = getParameters().iterator();
        while (iterator.hasNext()) {
            ParameterMetaData parameter = iterator.next();
            if (StringUtil.equal(parameter.getName(), name)) {
                return parameter;
            }
        }
        throw new NoSuchParameterException(NoSuchParameterException.NO_SUCH_PARAMETER).
            initName(name).finishInit();
    }

    public OperationMetaData finishInit() {
        if (getParameters() == null) {
            setParameters(ParameterMetaData.getEMPTY_LIST());
        }
        return this;
    }

    /**
     * Builds "name(type1,type2)" with commas only between entries. For example, ("add",
     * {"int","string"}) gives "add(int,string)", and an empty array gives "add()". A null array
     * throws NullPointerException.
     */
    public static String getFullName(final String name, final String[] parameterTypes) {
        StringBuffer fullName = new StringBuffer();
        fullName.append(name);
        fullName.append("(");
        boolean first = true;
        for (int i = 0; i < parameterTypes.length; i++) {
            if (!first) {
                fullName.append(",");
            } else {
                first = false;
            }
            fullName.append(parameterTypes[i]);
        }

        fullName.append(")");
        return fullName.toString();
    }

    public String getFullName() {
        // Parameter type names are taken in declared order, so the full name changes if parameters
        // are reordered.
        String[] types = new String[getParameters().size()];
        int i = 0;
        Iterator<ParameterMetaData> iterator = getParameters().iterator();
        while (iterator.hasNext()) {
            types[i++] = iterator.next().getDataType().getName();
        }
        return getFullName(getName(), types);
    }

    /**
     * Both sides present: the counts must match and each value must pass isValidValue for the
     * parameter at the same position. If either side is null, the call passes only when the other
     * is null or empty. For example, null arguments against two declared parameters throw
     * IllegalArgumentException.
     */
    public void validateParameters(final ObjectList parameters) {
        ParameterMetaDataList paraMetas = getParameters();
        if (null != parameters && null != paraMetas) {
            if (parameters.size() == paraMetas.size()) {
                for (int index = 0; index < paraMetas.size(); index++) {
                    ParameterMetaData meta = paraMetas.get(index);
                    if (!meta.isValidValue(parameters.get(index))) {
                        // Thrown without a message, so callers cannot tell which position failed.
                        throw new IllegalArgumentException();
                    }
                }
            } else {
                throw new IllegalArgumentException();
            }
        } else if ((null != parameters && 0 != parameters.size())
            || (null != paraMetas && 0 != paraMetas.size())) {
            throw new IllegalArgumentException();
        }
    }

    public Object invoke(final AbstractStructure instance,
                         final Object[] args) {

        // Hands off to ReflectionHelper with the raw argument array; validateParameters is not
        // called on this path.
        return ReflectionHelper.invokeOperation(instance, this, args);
    }
}
