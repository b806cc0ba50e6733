package io.caf.sdk.flutter;

public final class R {
  private R() {
  }

  public static final class style {
    private style() {
    }

    public static int CafSdkActivity = 2131951914;

    public static int CafSdkActivity_Dark = 2131951915;
  }
}
