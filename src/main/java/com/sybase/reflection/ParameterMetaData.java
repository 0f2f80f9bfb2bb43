/*
 * Describes one parameter with a name and a DataType, both set by chained init calls, and checks a
 * value against that type. A static table maps each simple type name to the Java class its values
 * must have. isValidValue strips a trailing question mark before looking a name up, so the
 * nullable and plain forms share one entry.
 */
package com.sybase.reflection;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * The metadata of an operation's parameter: its name and data type.
 */
public class ParameterMetaData {
    /**
     * One shared list object: every call to getEMPTY_LIST returns this same instance.
     */
    private static final ParameterMetaDataList __EMPTY_LIST = new ParameterMetaDataList();
    /**
     * Filled once in the static block and only read afterwards. A name that is not in it is a type
     * the check does not cover.
     */
    private static final Map<String, Class<?>> __VALUE_CLASSES = new HashMap<String, Class<?>>();

    static {
        __VALUE_CLASSES.put("boolean", Boolean.class);
        __VALUE_CLASSES.put("string", String.class);
        __VALUE_CLASSES.put("binary", byte[].class);
        __VALUE_CLASSES.put("char", Character.class);
        __VALUE_CLASSES.put("byte", Byte.class);
        __VALUE_CLASSES.put("short", Short.class);
        __VALUE_CLASSES.put("int", Integer.class);
        __VALUE_CLASSES.put("long", Long.class);
        __VALUE_CLASSES.put("integer", BigInteger.class);
        __VALUE_CLASSES.put("decimal", BigDecimal.class);
        __VALUE_CLASSES.put("float", Float.class);
        __VALUE_CLASSES.put("double", Double.class);
        __VALUE_CLASSES.put("date", java.sql.Date.class);
        __VALUE_CLASSES.put("time", java.sql.Time.class);
        __VALUE_CLASSES.put("dateTime", java.sql.Timestamp.class);
    }

    private String __name = "";
    private DataType __dataType;

    public static ParameterMetaDataList getEMPTY_LIST() {
        return __EMPTY_LIST;
    }

    public ParameterMetaData initName(final String _name) {
        __name = _name;
        return this;
    }

    public ParameterMetaData initDataType(final DataType _dataType) {
        __dataType = _dataType;
        return this;
    }

    public String getName() {
        return __name;
    }

    public DataType getDataType() {
        return __dataType;
    }

    /**
     * Null fits only a nullable type (a name ending in "?"). Any other value must be of the Java
     * class of a simple type (Integer for "int", String for "string", ...); a value for a type of
     * the model (a structure or a list) is not checked here.
     */
    public boolean isValidValue(final Object value) {
        // initDataType must have run first, because the type's name is read here.
        String type = __dataType.getName();
        boolean nullable = type.endsWith("?");
        if (value == null) {
            return nullable;
        }
        // Example: type "int?" with the value 5 looks up "int" and finds Integer, so the result is
        // true. With 5L the result is false, and with null the method has already returned true
        // above.
        Class<?> valueClass = __VALUE_CLASSES.get(nullable ? type.substring(0, type.length() - 1) : type);
        // An unknown name, such as a structure's, gives null here and lets any non-null value
        // pass.
        return valueClass == null || valueClass.isInstance(value);
    }
}
