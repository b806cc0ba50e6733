package io.caf.sdk.commons;

public final class R {
  private R() {}

  public static final class string {
    public static int callback_is_required = 2131886183;

    public static int camera_permission_approved = 2131886185;

    public static int camera_permission_denied = 2131886186;

    public static int camera_permission_requested = 2131886187;

    public static int drawable_not_found = 2131886277;

    public static int error_screen_displayed = 2131886293;

    public static int finish_step_button_click = 2131886372;

    public static int finish_step_screen_displayed = 2131886373;

    public static int invalid_execution_sequence = 2131886847;

    public static int next_step_button_click = 2131887067;

    public static int next_step_screen_displayed = 2131887068;

    public static int read_external_storage_permission_approved = 2131887102;

    public static int read_external_storage_permission_denied = 2131887103;

    public static int read_external_storage_permission_requested = 2131887104;

    public static int screen_continue_button_click = 2131887121;

    public static int screen_started = 2131887122;

    public static int service_not_found = 2131887132;

    public static int settings_button_click = 2131887133;

    public static int unknown_error = 2131887162;

    private string() {}
  }
}
