package com.sybase.mobile.util.e2etrace;

/**
 * <p>
 * Definition file to specify different types of levels of end to end trace
 * recording.
 * </p>
 * <p>
 * Each level is matched with a passport trace flag value, returned by the
 * method getMappedPassportTraceLevel()
 * </p>
 * <p>
 * 
 * <pre>
 * <b><u>Passport Trace Flags Mapping</u></b> 
 *         NONE       ->    -2147483648
 *         LOW        ->     0
 *         MEDIUM     ->     2697
 *         HIGH       ->     3487
 * </pre>
 */
public enum E2ETraceLevel {
	/**
	 * The first value is what fromIntValue accepts; the second is the passport trace flag, with
	 * NONE using Integer.MIN_VALUE.
	 */
	NONE(0, Integer.MIN_VALUE), LOW(1, 0), MEDIUM(2, 2697), HIGH(3, 3487);

	private int intValue;
	private int mappedPassportTraceLevel;

	E2ETraceLevel(int intValue, int mappedPassportEnum) {
		this.intValue = intValue;
		this.mappedPassportTraceLevel = mappedPassportEnum;
	}

	/**
	 * A null argument throws NullPointerException; any constant matches itself, so it returns
	 * true.
	 */
	public static boolean isValid(E2ETraceLevel traceLevel) {
		boolean retVal = false;
		for (E2ETraceLevel btxLevel : E2ETraceLevel.values()) {
			if (traceLevel.intValue == btxLevel.intValue
					&& traceLevel.mappedPassportTraceLevel == btxLevel.mappedPassportTraceLevel) {
				retVal = true;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Values outside 0..3, such as 7 or -1, give NONE rather than an error.
	 */
	public static E2ETraceLevel fromIntValue(int intValue) {
		E2ETraceLevel retEnumVal = E2ETraceLevel.NONE;
		switch (intValue) {
		case 0:
			retEnumVal = NONE;
			break;
		case 1:
			retEnumVal = LOW;
			break;
		case 2:
			retEnumVal = MEDIUM;
			break;
		case 3:
			retEnumVal = HIGH;
			break;
		default:
			break;
		}
		return retEnumVal;
	}

	/**
	 * @return the mappedPassportTraceLevel
	 */
	public int getMappedPassportTraceLevel() {
		return mappedPassportTraceLevel;
	}
}
