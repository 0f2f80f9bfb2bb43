/*
 * Each accessor maps to the attribute of the same name through AbstractLocalEntity's by-name
 * helpers, so the entity's class metadata supplies the ids.
 */
package com.sybase.persistence;

/**
 * A request of a package to the server to replay an operation (entity OperationReplay): the
 * component that asks, the operation and its parameters (JSON text); the server marks it completed.
 */
public class OperationReplay extends AbstractEntity {
	public String getComponent() {
		// Cast to String; a component never set reads as null.
		return (String) getAttributeValue("component");
	}

	public void setComponent(String component) {
		setAttributeValue("component", component);
	}

	public void setOperation(String operation) {
		setAttributeValue("operation", operation);
	}

	public void setParameters(String parameters) {
		setAttributeValue("parameters", parameters);
	}
}
