package com.sybase.persistence;

/**
 * A condition on one attribute: the attribute compared with a value by an operator.
 */
public class AttributeTest extends TestCriteria {
	public static final int EQUAL = 1;

	private String __attribute;
	private Object __testValue;
	private int __operator;

	/**
	 * The condition "attribute = value".
	 */
	public static TestCriteria equal(String attribute, String value) {
		AttributeTest test = new AttributeTest();
		test.__attribute = attribute;
		test.__testValue = value;
		test.__operator = EQUAL;
		return test;
	}

	public String getAttribute() {
		return __attribute;
	}

	public Object getTestValue() {
		return __testValue;
	}

	public int getOperator() {
		return __operator;
	}
}
