/*
 * Reads one downloaded package property as an entity, getValue returning the text held in its
 * "value" attribute.
 */
package com.sybase.sup.client.persistence;

import com.sybase.persistence.AbstractLocalEntity;

/**
 * A property of the package that the server downloads (entity PackageProperties): its value by its
 * key, such as "protocol_version".
 */
public class AbstractPackageProperties extends AbstractLocalEntity {
	public String getValue() {
		return (String) getAttributeValue("value");
	}
}
