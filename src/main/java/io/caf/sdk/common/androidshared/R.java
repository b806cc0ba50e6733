package io.caf.sdk.common.androidshared;

public final class R {
  private R() {}

  public static final class color {
    public static int caf_indicator_color = 2131099696;

    private color() {}
  }

  public static final class id {
    public static int caf_loading_spinner = 2131361988;

    private id() {}
  }

  public static final class layout {
    public static int caf_activity_loading = 2131558439;

    private layout() {}
  }

  public static final class style {
    public static int CafFaceLivenessTransparentDialog = 2131951908;

    private style() {}
  }
}
