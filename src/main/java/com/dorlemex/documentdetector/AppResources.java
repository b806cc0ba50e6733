/*
 * Holds integer identifiers for app resources, grouped into nested classes by kind: arrays,
 * colors, drawables, fonts, view ids, layouts, strings and styles. The class has no methods, so
 * callers just read a field such as AppResources.layout.fragment_caf_capture and use the int it
 * holds. Within each group the values rise in the order the fields are declared, and the groups'
 * ranges follow one another without overlap, so no two fields in the class share a value. Every
 * field is public, static and not final, so all readers share one mutable copy of each number.
 */
package com.dorlemex.documentdetector;

/**
 * Holds no instance state; the private constructor below means it is reached only through its
 * static nested groups.
 */
public final class AppResources {

    /**
     * Private and empty, so outside code cannot create an AppResources; every nested group repeats
     * the same pattern with its own private constructor.
     */
    private AppResources() {
    }


    /**
     * Array identifiers from 2130903041 to 2130903050; the jump from 2130903043 to 2130903049
     * shows the values are not contiguous, so one id cannot be derived from another by adding an
     * offset.
     */
    public static final class array {
        /**
         * Because the field is not final it is not a compile-time constant, so callers read its
         * current value at run time rather than having the number copied into their own classes,
         * and an assignment anywhere would change what every later reader sees.
         */
        public static int com_google_android_gms_fonts_certs=2130903041;

        public static int com_google_android_gms_fonts_certs_dev=2130903042;

        /**
         * The three fonts_certs entries take the consecutive values 2130903041, 2130903042 and
         * 2130903043.
         */
        public static int com_google_android_gms_fonts_certs_prod=2130903043;

        public static int preloaded_fonts=2130903049;

        /**
         * The highest array value; although the string group has a similarly named
         * verifying_quality_caf, the two numbers, 2130903050 and 2131887180, differ and cannot
         * stand in for each other.
         */
        public static int verifying_quality_caf_list=2130903050;

        private array() {}
    }

    /**
     * Color identifiers, ascending but not packed: the values jump from 2131099707 at caf_white to
     * 2131100301 at the first mask color.
     */
    public static final class color {
        public static int caf_black=2131099695;

        public static int caf_white=2131099707;

        /**
         * The three mask_color entries hold consecutive values 2131100301 to 2131100303, one for
         * each background variant named.
         */
        public static int mask_color_black_background=2131100301;

        public static int mask_color_green_background=2131100302;

        public static int mask_color_red_background=2131100303;

        private color() {}
    }

    /**
     * Drawable identifiers, listed in alphabetical order of name, which here matches ascending
     * numeric order, from 2131230845 to 2131231273.
     */
    public static final class drawable {
        public static int bg_radius_caf=2131230845;

        public static int center_image=2131230858;

        public static int close_capture=2131230859;

        /**
         * cnh_back_caf, cnh_caf and cnh_front_caf sit at consecutive values 2131230860 to
         * 2131230862; the same back, plain, front trio recurs for rg at 2131231260 to 2131231262.
         */
        public static int cnh_back_caf=2131230860;

        public static int cnh_caf=2131230861;

        public static int cnh_front_caf=2131230862;

        public static int crlv=2131230905;

        public static int ctps_back_caf=2131230917;

        public static int ctps_front_caf=2131230918;

        public static int error_capture=2131230926;

        public static int generic_front_caf=2131231010;

        public static int ic_failure_icon=2131231024;

        public static int ic_shutter_caf=2131231040;

        public static int ic_success_icon=2131231042;

        public static int passport=2131231256;

        public static int popup_rounded_corner_caf=2131231257;

        public static int preview_camera_gradient=2131231259;

        public static int rg_back_caf=2131231260;

        public static int rg_caf=2131231261;

        public static int rg_front_caf=2131231262;

        /**
         * rne_back and rne_front lack the _caf suffix that the string group uses for rne_back_caf
         * and rne_front_caf, so drawable and string names do not map one to one.
         */
        public static int rne_back=2131231263;

        public static int rne_front=2131231264;

        public static int rounded_button=2131231265;

        public static int rounded_layout=2131231266;

        public static int success_capture=2131231273;

        private drawable() {}
    }

    /**
     * Only two fonts, at 2131296256 and 2131296257.
     */
    public static final class font {
        public static int open_sans=2131296256;

        public static int roboto=2131296257;

        private font() {}
    }

    /**
     * View identifiers; similarly named entries such as guidelineStart, guidelineStart2 and
     * guidelineStartCameraPreview are separate fields with separate values (2131362244,
     * 2131362245, 2131362246).
     */
    public static final class id {
        /**
         * acceptButton and cafPreviewAcceptButton are distinct ids, 2131361808 and 2131361971, so
         * each refers to its own view.
         */
        public static int acceptButton=2131361808;

        public static int bAllowAccess=2131361910;

        public static int bCancel=2131361911;

        public static int bCancelPopUp=2131361912;

        public static int bOK=2131361913;

        public static int bOkPopUp=2131361914;

        public static int bPermission=2131361915;

        public static int bTryAgain=2131361916;

        public static int bUpload=2131361917;

        /**
         * btRetry at 2131361945 is separate from bTryAgain at 2131361916 and from
         * cafPreviewTryAgainButton at 2131361982.
         */
        public static int btRetry=2131361945;

        public static int cafCaptureCameraPreviewFrame=2131361953;

        public static int cafCaptureCameraPreviewView=2131361954;

        public static int cafCaptureCloseButton=2131361955;

        public static int cafCaptureCurrentStepName=2131361956;

        public static int cafCaptureGuidelineBottomCameraPreview=2131361957;

        public static int cafCaptureGuidelineEndCameraPreview=2131361958;

        public static int cafCaptureGuidelineStartCameraPreview=2131361959;

        public static int cafCaptureGuidelineTopCameraPreview=2131361960;

        public static int cafCaptureImageButton=2131361961;

        /**
         * The values skip 2131361962 between cafCaptureImageButton and cafCaptureProgressBar,
         * another case where gaps occur inside a group.
         */
        public static int cafCaptureProgressBar=2131361963;

        public static int cafCaptureStatusIcon=2131361964;

        public static int cafCaptureStatusMessage=2131361965;

        public static int cafCompletionStepDivider=2131361969;

        public static int cafDescriptionView=2131361970;

        public static int cafPreviewAcceptButton=2131361971;

        public static int cafPreviewGuidelineBottom=2131361972;

        public static int cafPreviewGuidelineCenter=2131361973;

        public static int cafPreviewGuidelineEnd=2131361974;

        public static int cafPreviewGuidelineEndImage=2131361975;

        public static int cafPreviewGuidelineStart=2131361976;

        public static int cafPreviewGuidelineStartImage=2131361977;

        public static int cafPreviewGuidelineTop=2131361978;

        public static int cafPreviewPhoto=2131361979;

        public static int cafPreviewSubTitle=2131361980;

        public static int cafPreviewTitle=2131361981;

        public static int cafPreviewTryAgainButton=2131361982;

        public static int cafTitleView=2131361985;

        public static int caf_international_flow_fragment_container=2131361987;

        public static int cameraImageView=2131361990;

        public static int clPopUp=2131362021;

        public static int closeImage=2131362027;

        public static int floatingActionButton=2131362205;

        public static int frameCameraPreview=2131362219;

        public static int guideline=2131362234;

        public static int guideline2=2131362235;

        public static int guidelineBottom=2131362236;

        public static int guidelineBottomCameraPreview=2131362237;

        public static int guidelineBottomDocument=2131362238;

        public static int guidelineEnd=2131362239;

        public static int guidelineEnd2=2131362240;

        public static int guidelineEndCameraPreview=2131362241;

        public static int guidelineEndDocument=2131362242;

        public static int guidelineLoading=2131362243;

        public static int guidelineStart=2131362244;

        public static int guidelineStart2=2131362245;

        public static int guidelineStartCameraPreview=2131362246;

        public static int guidelineStartDocument=2131362247;

        public static int guidelineStatus=2131362248;

        public static int guidelineTop=2131362249;

        public static int guidelineTop2=2131362250;

        public static int guidelineTopCameraPreview=2131362251;

        public static int imageView=2131362293;

        public static int ivDocument=2131362382;

        public static int maskImage=2131362410;

        public static int maskInfoContainer=2131362411;

        public static int pbLoadingPopUp=2131362544;

        public static int photoImageView=2131362548;

        public static int previewBitmap=2131362560;

        public static int progressBar=2131362563;

        public static int statusMessage=2131362664;

        public static int tvCurrentStepName=2131362739;

        public static int tvDocumentSubtitle=2131362741;

        public static int tvDocumentTitle=2131362742;

        public static int tvSubTitle=2131362745;

        /**
         * The Tittle spelling in this and the neighbouring popup ids is part of the field names,
         * so readers must use it exactly as written.
         */
        public static int tvSubTittlePermissionPopUp=2131362746;

        public static int tvSubTittlePopUp=2131362747;

        public static int tvTitle=2131362748;

        public static int tvTittlePermissionPopUp=2131362750;

        public static int tvTittlePopUp=2131362751;

        public static int tvUploadDocumentSubTitle=2131362752;

        public static int tvUploadDocumentTitle=2131362753;

        public static int uploadBackground=2131362759;

        private id() {}
    }

    /**
     * Layout identifiers, twelve entries from 2131558430 to 2131558621.
     */
    public static final class layout {
        public static int activity_caf_international_flow_document_detector=2131558430;

        public static int activity_document_detector=2131558431;

        public static int activity_preview_document_detector=2131558434;

        public static int activity_retry=2131558435;

        public static int activity_upload_image=2131558436;

        public static int fragment_caf_capture=2131558481;

        public static int fragment_caf_preview=2131558484;

        public static int permission_denied_popup=2131558617;

        public static int pop_up_message=2131558618;

        public static int popup_document_detector_caf=2131558619;

        public static int popup_permission_caf=2131558620;

        public static int popup_upload_document_caf=2131558621;

        private layout() {}
    }

    /**
     * String identifiers; many names come in pairs where the second adds _wrong_caf, often at
     * adjacent values such as cnh_back_caf 2131886199 and cnh_back_wrong_caf 2131886200, though
     * passport_caf 2131887079 and passport_wrong_caf 2131887082 are not adjacent because two
     * passport_issuing entries fall between them.
     */
    public static final class string {
        public static int accessDeniedLocalStorageSubTitle=2131886107;

        public static int accessDeniedLocalStorageTitle=2131886108;

        public static int ai_message_align_document=2131886109;

        public static int ai_message_captured=2131886110;

        public static int ai_message_centralize_document=2131886111;

        public static int ai_message_get_closer=2131886112;

        public static int ai_message_move_away_document=2131886113;

        public static int ai_message_rotate_the_document=2131886114;

        public static int ai_message_scan_document=2131886115;

        public static int ai_message_unknown_status=2131886116;

        public static int allowAccessLocalStorageSubTitle=2131886117;

        public static int allowAccessLocalStorageTitle=2131886118;

        public static int camera_helper_error_caf=2131886184;

        public static int cancel_Caf=2131886188;

        public static int check_caf=2131886193;

        public static int check_your_connection_and_try_again=2131886194;

        public static int close_caf=2131886196;

        public static int cnh_back_caf=2131886199;

        public static int cnh_back_wrong_caf=2131886200;

        public static int cnh_digital_full_caf=2131886201;

        public static int cnh_digital_full_wrong_caf=2131886202;

        public static int cnh_front_caf=2131886203;

        public static int cnh_front_wrong_caf=2131886204;

        public static int cnh_full_caf=2131886205;

        public static int cnh_full_wrong_caf=2131886206;

        public static int crlv_caf=2131886252;

        public static int crlv_wrong_caf=2131886253;

        public static int ctps_back_caf=2131886259;

        public static int ctps_back_caf_wrong_caf=2131886260;

        public static int ctps_caf=2131886261;

        public static int ctps_front_caf=2131886262;

        public static int ctps_front_caf_wrong_caf=2131886263;

        public static int default_message=2131886266;

        public static int documentOpen=2131886271;

        public static int document_caf=2131886272;

        public static int document_detector_steps=2131886273;

        public static int document_not_found_caf=2131886274;

        public static int document_subtitle=2131886276;

        /**
         * The error_N00_message entries cover 000 through 600 and then 900, at consecutive values
         * 2131886279 to 2131886286; the group has no 700 or 800 entry.
         */
        public static int error_000_message=2131886279;

        public static int error_100_message=2131886280;

        public static int error_200_message=2131886281;

        public static int error_300_message=2131886282;

        public static int error_400_message=2131886283;

        public static int error_500_message=2131886284;

        public static int error_600_message=2131886285;

        public static int error_900_message=2131886286;

        /**
         * error_activity_finished through error_configuration_not_found are consecutive
         * (2131886288 to 2131886290), but error_request_response_empty at 2131886292 skips one
         * value.
         */
        public static int error_activity_finished=2131886288;

        public static int error_callback_not_initialized=2131886289;

        public static int error_configuration_not_found=2131886290;

        public static int error_request_response_empty=2131886292;

        public static int fit_document_caf=2131886375;

        public static int generic_step_label_caf=2131886383;

        public static int google_security_provider_error_caf=2131886388;

        public static int hold_it_caf=2131886391;

        public static int image_classifier_fail_caf=2131886393;

        /**
         * The values jump here from 2131886393 to 2131886848, the largest gap in the string group.
         */
        public static int invalid_result=2131886848;

        public static int low_storage_photo_caf=2131886900;

        public static int manual_capture_hint_caf=2131886974;

        public static int network_error_message_caf=2131887066;

        public static int no_quality_caf=2131887070;

        public static int nothing_caf=2131887073;

        public static int ok_understood=2131887076;

        public static int others_wrong_caf=2131887078;

        public static int passport_caf=2131887079;

        public static int passport_issuing_country_not_allowed_message=2131887080;

        public static int passport_issuing_country_unrecognized=2131887081;

        public static int passport_wrong_caf=2131887082;

        public static int photo_mask_caf=2131887092;

        public static int photo_not_sent=2131887093;

        public static int preview_accept=2131887095;

        public static int preview_subtitle=2131887096;

        public static int preview_title=2131887097;

        public static int preview_try_again=2131887098;

        public static int rg_back_caf=2131887106;

        public static int rg_back_wrong_caf=2131887107;

        public static int rg_digital_full_caf=2131887108;

        public static int rg_digital_full_wrong_caf=2131887109;

        public static int rg_front_caf=2131887110;

        public static int rg_front_wrong_caf=2131887111;

        public static int rg_full_caf=2131887112;

        public static int rg_full_wrong_caf=2131887113;

        public static int rne_back_caf=2131887114;

        public static int rne_back_wrong_caf=2131887115;

        public static int rne_front_caf=2131887116;

        public static int rne_front_wrong_caf=2131887117;

        public static int sensor_light_caf=2131887128;

        public static int sensor_orientation_caf=2131887129;

        public static int sensor_still_starting=2131887130;

        public static int sensor_unstable_caf=2131887131;

        public static int take_picture=2131887144;

        public static int try_again_button=2131887161;

        /**
         * The uploadPopup entries form an unbroken run from 2131887163 to 2131887175, followed
         * directly by uploading_image_caf at 2131887176.
         */
        public static int uploadPopupGenericError=2131887163;

        public static int uploadPopupInvalidFormatError=2131887164;

        public static int uploadPopupLoadingMessage=2131887165;

        public static int uploadPopupLowQualityImageMessage=2131887166;

        public static int uploadPopupLowQualityImageTitle=2131887167;

        public static int uploadPopupNotSupportedFormatMessage=2131887168;

        public static int uploadPopupSubtitle=2131887169;

        public static int uploadPopupSuccessMessage=2131887170;

        public static int uploadPopupTitle=2131887171;

        public static int uploadPopupTooLargeError=2131887172;

        public static int uploadPopupTooLargeImageMessage=2131887173;

        public static int uploadPopupTryAgain=2131887174;

        public static int uploadPopupWrongDocumentMessage=2131887175;

        public static int uploading_image_caf=2131887176;

        public static int verifying_passport_country=2131887179;

        public static int verifying_quality_caf=2131887180;

        public static int waiting_caf=2131887181;

        public static int wrong_document_type_caf=2131887182;

        private string() {}
    }

    /**
     * Style identifiers, seven consecutive values from 2131952871 to 2131952877, the highest
     * numbers in the class.
     */
    public static final class style {
        public static int cafDefaultButtonStyle=2131952871;

        public static int cafDefaultPreviewStyle=2131952872;

        public static int cafDefaultStyle=2131952873;

        public static int cafDefaultUploadStyle=2131952874;

        public static int cafTextPreviewStyle=2131952875;

        public static int cafTransparentButtonStyle=2131952876;

        public static int cafWindowProperties=2131952877;

        private style() {}
    }
}
