package com.sybase.persistence;

import com.sybase.afx.util.StringUtil;

/**
A Column represents an attribute  of a specific Alias query result. 
*/
public class Column
{
    /**
    Get the value representing the query's Alias. 
    
    @return a String containing the Alias value.
    
    @sa setAlias.
    */
    public String getAlias()
    {
        return __alias;
    }

    /**
    This function sets the alias name, for example "p" would sets p.lastName in the query results.<br> 
    @param value, the alias name.
    @sa getAlias
    */
    public void setAlias(String value)
    {
        __alias = value;
    }

    /**
    Represent the query's attribute within the alias value context.
    
    @return the string containing the current attribute value.
    
    @sa setAttribute.
    */
    public String getAttribute()
    {
        return __attribute;
    }

    /**
    Set the query's attribute of the current entity. 
    
    @param value the attribute's value of this entity.
    
    @sa getAttribute.
    */
    public void setAttribute(String value)
    {
        __attribute = value;
    }

    /**
     * Alias and attribute stay null until their setters are called.
     */
    public Column()
    {
    }
    /**
     * Trims the input and splits it at the first dot. " p.lastName " gives alias "p" and attribute
     * "lastName".
     */
    public Column(String columnString)
    {
        String col = StringUtil.trim(columnString);
        int i = StringUtil.indexOf(col, ".");
        // Text without a dot has no alias, so it is rejected with 21040.
        if (i == -1) {
            throw new PersistenceException(PersistenceException.COLUMN_MUST_INCLUDE_ALIAS, "Column must include a alias");
        } else {
            __alias = StringUtil.substring2(col, 0, i);
            __attribute = StringUtil.substring(col, i + 1);
        }
    }

    private String __alias;
    private String __attribute;
}
