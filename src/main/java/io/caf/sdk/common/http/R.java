package io.caf.sdk.common.http;

public final class R {
  private R() {}
}
