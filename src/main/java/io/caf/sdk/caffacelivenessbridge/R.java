package io.caf.sdk.caffacelivenessbridge;

public final class R {
  private R() {}
}
