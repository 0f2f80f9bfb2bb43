/*
 * Checks that Column trims its text and splits it at the first dot, so " p.address.city " gives
 * alias "p" and attribute "address.city", and that text without a dot is rejected.
 */
package com.sybase.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ColumnTest {

	@Test
	public void splitsAliasAndAttributeAtTheFirstDot() {
		Column c = new Column(" p.address.city ");
		assertEquals("p", c.getAlias());
		assertEquals("address.city", c.getAttribute());
	}

	@Test
	public void bareAttributeIsRejected() {
		try {
			new Column("lastName");
			fail();
		} catch (PersistenceException e) {
			assertEquals(PersistenceException.COLUMN_MUST_INCLUDE_ALIAS, e.getErrorCode());
		}
	}
}
