package com.sybase.persistence;

/**
 * Base of the objects of a package's model, entities among them: OperationMetaData.invoke calls
 * their operations.
 */
public class AbstractStructure {
}
