package com.quatabex.neoxkidz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
