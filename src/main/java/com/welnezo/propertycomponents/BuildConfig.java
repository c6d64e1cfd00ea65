package com.welnezo.propertycomponents;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.welnezo.propertycomponents";
    public static final String BUILD_TYPE = "release";
    public static final String a = "null";
    public static final String b = "null";
    public static final String c = "null";
    public static final String ctp = "null";
    public static final String e = "null";
    public static final String eid = "null";
    public static final String f = "null";
    public static final String fc = "null";
    public static final String g = "null";
    public static final String gff = "null";
    public static final String h = "null";
    public static final String i = "null";
    public static final String j = "null";
    public static final String k = "null";
    public static final String l = "null";
    public static final String n = "null";
    public static final String o = "null";
    public static final String oti = "null";
    public static final String q = "null";
    public static final String re = "null";
    public static final String syk = "null";
    public static final String tui = "null";
    public static final String tyk = "null";
    public static final String u = "null";
    public static final String vnu = "null";
    public static final String y = "null";
    public static final String BUILD_NAME = "24.28.9";
    public static final int BUILD_CODE = 2402809;
}
