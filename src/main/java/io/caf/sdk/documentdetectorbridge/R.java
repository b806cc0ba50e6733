package io.caf.sdk.documentdetectorbridge;

public final class R {
  private R() {
  }
}
