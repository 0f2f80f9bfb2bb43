package com.peldavan;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
