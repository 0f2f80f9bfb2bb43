/*
 * Builds an equality condition only through the static factory, storing the attribute name and the
 * value for the query code to read back.
 */
package com.sybase.persistence;

/**
 * A condition on one attribute: the attribute equals a value.
 */
public class AttributeTest extends TestCriteria {
	private String __attribute;
	private Object __testValue;

	/**
	 * The condition "attribute = value".
	 */
	public static TestCriteria equal(String attribute, String value) {
		AttributeTest test = new AttributeTest();
		test.__attribute = attribute;
		test.__testValue = value;
		return test;
	}

	public String getAttribute() {
		return __attribute;
	}

	public Object getTestValue() {
		return __testValue;
	}
}
