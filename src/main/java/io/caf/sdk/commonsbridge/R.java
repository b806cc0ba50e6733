package io.caf.sdk.commonsbridge;

public final class R {
  private R() {}
}
