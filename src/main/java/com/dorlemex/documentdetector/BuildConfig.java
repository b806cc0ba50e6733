package com.dorlemex.documentdetector;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorlemex.documentdetector";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION = "10.2.0";
  public static final String BASE_MOBILE_URL = "https://api.mobile.vendor.example";
  public static final String ENTRYPOINT_VERSION = "7.3.0";
}
