package io.caf.sdk.flutter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_DOCUMENT_DETECTOR = true;
  public static final boolean ENABLE_DOCUMENT_DETECTOR_UI = false;
  public static final boolean ENABLE_FACE_LIVENESS = true;
  public static final boolean ENABLE_FACE_LIVENESS_UI = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.caf.sdk.flutter";
  public static final String BUILD_TYPE = "release";
}
