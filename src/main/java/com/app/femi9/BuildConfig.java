package com.app.femi9;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.app.femi9";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "live";
    public static final long TIMESTAMP = 1701679316146L;
    public static final int VERSION_CODE = 143;
    public static final String VERSION_NAME = "Femi9 live build 1.043";
}
