package io.caf.sdk.common.fingerprint;

public final class R {
  private R() {}
}
