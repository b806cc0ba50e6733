package io.caf.sdk.designsystem;

public final class R {
  private R() {}

  public static final class anim {
    public static int caf_bottom_sheet_enter = 2130771992;

    public static int caf_bottom_sheet_exit = 2130771993;

    private anim() {}
  }

  public static final class attr {
    public static int buttonEnabled = 2130968743;

    public static int buttonText = 2130968753;

    public static int cardDescription = 2130968758;

    public static int cardIcon = 2130968761;

    public static int cardTitle = 2130968764;

    public static int descriptionText = 2130969006;

    public static int items = 2130969291;

    public static int titleText = 2130969993;

    private attr() {}
  }

  public static final class color {
    public static int caf_theme_background = 2131099700;

    public static int caf_theme_content = 2131099701;

    public static int caf_theme_disabled = 2131099702;

    public static int caf_theme_lighter = 2131099703;

    public static int caf_theme_medium = 2131099704;

    public static int caf_theme_primary = 2131099705;

    public static int caf_theme_secondary = 2131099706;

    public static int selector_primary_button_text_color = 2131100541;

    private color() {}
  }

  public static final class drawable {
    public static int arrow_left = 2131230842;

    public static int bottom_sheet_background = 2131230848;

    public static int caf_completion_step = 2131230857;

    public static int drag_handle_background = 2131230924;

    public static int error = 2131230925;

    public static int shape_card = 2131231267;

    public static int shape_primary_button = 2131231268;

    public static int step_circle_background = 2131231269;

    public static int step_completed_background = 2131231270;

    public static int step_completed_check = 2131231271;

    public static int step_completed_layer_vector = 2131231272;

    private drawable() {}
  }

  public static final class font {
    public static int roboto = 2131296257;

    public static int roboto_bold = 2131296258;

    private font() {}
  }

  public static final class id {
    public static int bottom_sheet_container = 2131361932;

    public static int btContinue = 2131361944;

    public static int btSettings = 2131361946;

    public static int cafBottomSheetButton = 2131361950;

    public static int cafBottomSheetDeniedDescription = 2131361951;

    public static int cafBottomSheetDeniedTitle = 2131361952;

    public static int cafCardDescription = 2131361966;

    public static int cafCardIcon = 2131361967;

    public static int cafCardTitle = 2131361968;

    public static int cafCompletionStepDivider = 2131361969;

    public static int cafDescriptionView = 2131361970;

    public static int cafPrimaryButton = 2131361983;

    public static int cafPrimaryButtonProgress = 2131361984;

    public static int cafTitleView = 2131361985;

    public static int caf_bottom_sheet_root = 2131361986;

    public static int drag_handle = 2131362108;

    public static int imageView = 2131362293;

    public static int imgCompleted = 2131362297;

    public static int rvStepsView = 2131362590;

    public static int step_completed_layer_background = 2131362666;

    public static int step_completed_layer_check = 2131362667;

    public static int tvDescriptionView = 2131362740;

    public static int tvPendingNumber = 2131362743;

    public static int tvStepText = 2131362744;

    public static int tvTitleView = 2131362749;

    private id() {}
  }

  public static final class layout {
    public static int caf_bottom_sheet = 2131558440;

    public static int caf_default_bottom_sheet_layout = 2131558441;

    public static int caf_step_item = 2131558442;

    public static int caf_view_card = 2131558443;

    public static int caf_view_description = 2131558444;

    public static int caf_view_primary_button = 2131558445;

    public static int caf_view_steps_list = 2131558446;

    public static int caf_view_title = 2131558447;

    public static int fragment_caf_completion_step = 2131558482;

    public static int fragment_caf_permission_denied = 2131558483;

    private layout() {}
  }

  public static final class string {
    public static int authorize_access_to_the_camera = 2131886124;

    public static int authorize_access_to_the_camera_description = 2131886125;

    public static int authorize_access_to_the_storage = 2131886126;

    public static int authorize_access_to_the_storage_description = 2131886127;

    public static int caf_completion_step_finish_button_text = 2131886153;

    public static int caf_completion_step_finish_description = 2131886154;

    public static int caf_completion_step_finish_title = 2131886155;

    public static int caf_completion_step_next_button_text = 2131886156;

    public static int caf_completion_step_next_description = 2131886157;

    public static int caf_completion_step_next_title = 2131886158;

    public static int go_to_settings = 2131886384;

    public static int okay_i_understand = 2131887077;

    public static int permission_denied = 2131887088;

    public static int permission_denied_camera_instructions = 2131887089;

    public static int permission_denied_upload_instructions = 2131887090;

    private string() {}
  }

  public static final class style {
    public static int CafBottomSheetAnimation = 2131951906;

    public static int CafDisplaySmallBold = 2131951907;

    public static int CafParagraphMediumBold = 2131951910;

    public static int CafParagraphMediumRegular = 2131951911;

    public static int CafParagraphSmallBold = 2131951912;

    public static int CafParagraphSmallRegular = 2131951913;

    private style() {}
  }

  public static final class styleable {
    public static int CafCardView_cardDescription = 0;

    public static int CafCardView_cardIcon = 1;

    public static int CafCardView_cardTitle = 2;

    public static int CafDescriptionView_descriptionText = 0;

    public static int CafPrimaryButtonView_buttonEnabled = 0;

    public static int CafPrimaryButtonView_buttonText = 1;

    public static int CafStepsListView_items = 0;

    public static int CafTitleView_titleText = 0;

    public static int[] CafCardView = {2130968758, 2130968761, 2130968764};

    public static int[] CafDescriptionView = {2130969006};

    public static int[] CafPrimaryButtonView = {2130968743, 2130968753};

    public static int[] CafStepsListView = {2130969291};

    public static int[] CafTitleView = {2130969993};

    private styleable() {}
  }
}
