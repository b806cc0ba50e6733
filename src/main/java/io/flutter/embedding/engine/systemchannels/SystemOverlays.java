package io.flutter.embedding.engine.systemchannels;

/**
 * System UI overlays, each with its encoded name.
 */
public enum SystemOverlays {
  TOP_OVERLAYS("SystemUiOverlay.top"),

  BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

  /**
   * Each constant has a fixed string, and renaming a constant leaves that string unchanged.
   */
  public final String wireName;

  SystemOverlays(String wireName) {
    this.wireName = wireName;
  }
}
