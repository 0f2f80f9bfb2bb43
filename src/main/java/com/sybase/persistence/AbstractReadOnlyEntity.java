/*
 * Finds the download-state copy of a read-only entity. It reads the key attributes from the
 * entity's metadata and requires exactly one. It pairs that key's name with this entity's current
 * value and asks the entity delegate for matches in the DOWNLOAD state. One match is returned,
 * none gives null, and more than one throws.
 */
package com.sybase.persistence;

import com.sybase.collections.GenericList;
import com.sybase.reflection.AttributeMetaData;
import com.sybase.reflection.EntityMetaData;
import com.sybase.sup.client.persistence.EntityDelegate;

import java.util.List;

/**
 * Base class of readonly entity.
 */
public class AbstractReadOnlyEntity extends AbstractLocalEntity
{
	/**
     * The download state of the readonly Entity, or <code>null</code> if there is none.
     **/
    public AbstractLocalEntity i_getDownloadState()
    {
        // constructing keyAttributes 
        final List<AttributeMetaData> keys = ((EntityMetaData)getClassMetaData()).getKeyAttributes();
        String[] keyAttributes = new String[keys.size()];
        Object[] keyValues = new Object[keys.size()];
        // Entities with zero or several key attributes are rejected before any lookup, so the loop
        // below runs exactly once.
        if (keyAttributes.length != 1)
        {
        	throw new PersistenceException(PersistenceException.ONLY_FOR_SINGLE_KEY_ENTITY, "findEntityWithKey(Object) only applicable for single-key Entity!"); 
        }
        
        // Fills the name and the value of the same key at the same index, so the two arrays stay
        // paired for findEntities.
        for (int i = 0; i < keyAttributes.length; i++)
        {
            keyAttributes[i] = keys.get(i).getName();
            keyValues[i] = getAttributeValue(keys.get(i));
        }
        // use findEntity API to get download state.
        GenericList entities = ((EntityDelegate)getEntityDelegate()).findEntities(keyAttributes, keyValues, EntityDelegate.EntityState.DOWNLOAD);
        
        AbstractLocalEntity _downloadState;
        // Two or more matches for a single key mean the stored download state is ambiguous, so
        // that case throws rather than picking one.
        switch (entities.size())
        {
        case 1:
            _downloadState = (AbstractLocalEntity)entities.get(0);
            break;
        case 0:
            _downloadState = null;
            break;
        default:
            throw new PersistenceException(PersistenceException.MULTIPLE_DOWNDLOAD_STATE, "Multiple download state found!");
        }
        return _downloadState;
    }

}
