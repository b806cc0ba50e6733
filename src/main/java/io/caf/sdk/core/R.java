package io.caf.sdk.core;

public final class R {
  private R() {}

  public static final class string {
    public static int document_steps_are_required = 2131886275;

    public static int mobile_token_is_required = 2131887002;

    public static int person_id_is_required = 2131887091;

    private string() {}
  }
}
