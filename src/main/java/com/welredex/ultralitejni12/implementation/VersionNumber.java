package com.welredex.ultralitejni12.implementation;

/**
 * Version constants for this build. Nothing here computes or parses them.
 */
class VersionNumber
{
    /* Components of the product version number */
    /* ASA_MAJOR is defined for example as 8 for 8.0 */
    /* ASA_MINOR is defined for example as 0 for 8.0 */
    /* ASA_PATCH is defined for example as 1 for 8.0.1 */
    /*              also for 9.0.1.   */
    public static final int ASA_MAJOR = 12;
    public static final int ASA_MINOR = 0;
    public static final int ASA_PATCH = 1;

    /**
     * Returns the stored four-part string as is.
     */
    static String getVersionNumber()
    {
        return VERSION_STRING;
    }

    /**
     * The parts 12.0.1 match the three constants above. The fourth part, 3967, has no constant of
     * its own.
     */
    private static String VERSION_STRING = "12.0.1.3967";
}
