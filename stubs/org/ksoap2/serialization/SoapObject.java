/*
 * Stand-in for the ksoap2 SOAP client library (no registry here serves it): a named SOAP element
 * with ordered properties (the request's method and arguments, or the reply's body element).
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
	private final String namespace;
	private final String name;
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		// A repeated name overwrites the earlier value in its first position, unlike ksoap2, which
		// keeps both properties.
		properties.put(name, value);
		return this;
	}

	/** @throws RuntimeException when the element has no such property */
	public Object getProperty(String name) {
		if (!properties.containsKey(name)) {
			throw new RuntimeException("illegal property: " + name);
		}
		return properties.get(name);
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
