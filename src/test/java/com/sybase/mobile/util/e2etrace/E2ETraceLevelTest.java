/*
 * Checks that fromIntValue maps 0 to 3 onto NONE, LOW, MEDIUM and HIGH, that any other number
 * falls back to NONE, and which passport trace level each level maps to.
 */
package com.sybase.mobile.util.e2etrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class E2ETraceLevelTest {

	@Test
	public void looksUpLevelsByIntValue() {
		assertSame(E2ETraceLevel.NONE, E2ETraceLevel.fromIntValue(0));
		assertSame(E2ETraceLevel.LOW, E2ETraceLevel.fromIntValue(1));
		assertSame(E2ETraceLevel.MEDIUM, E2ETraceLevel.fromIntValue(2));
		assertSame(E2ETraceLevel.HIGH, E2ETraceLevel.fromIntValue(3));
		// Out-of-range values on both sides, 7 and -1, give NONE rather than an exception.
		assertSame(E2ETraceLevel.NONE, E2ETraceLevel.fromIntValue(7));
		assertSame(E2ETraceLevel.NONE, E2ETraceLevel.fromIntValue(-1));
		assertEquals(Integer.MIN_VALUE, E2ETraceLevel.NONE.getMappedPassportTraceLevel());
		assertEquals(0, E2ETraceLevel.LOW.getMappedPassportTraceLevel());
		assertEquals(2697, E2ETraceLevel.MEDIUM.getMappedPassportTraceLevel());
		assertEquals(3487, E2ETraceLevel.HIGH.getMappedPassportTraceLevel());
		assertTrue(E2ETraceLevel.isValid(E2ETraceLevel.HIGH));
	}
}
