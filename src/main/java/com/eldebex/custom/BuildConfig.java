package com.eldebex.custom;

public final class BuildConfig {
    public static final String API_PREFIX = "/api/v1/";
    public static final String API_PROTOCOL = "https://";
    public static final String APPLICATION_ID = "com.eldebex.custom.showcase";
    public static final String BUILD_TYPE = "release";
    public static final Boolean DEBUG_MODE = false;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "showcase";
    public static final String PROJECT = "showcase";
    public static final String URL_BASE = ".appvendor.example";
    public static final int VERSION_CODE = 92;
    public static final String VERSION_NAME = "4.6";
}
