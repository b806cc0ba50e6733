package io.caf.sdk.common.crashlytics;

public final class R {
  private R() {}
}
