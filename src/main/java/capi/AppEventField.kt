/*
 * Lists app-event parameters, each paired with the raw name used in requests. Most raw names are
 * the snake_case form of the constant.
 */
package capi

/** The app-event parameters the Conversions API takes, by their request names. */
enum class AppEventField(val rawValue: String) {
    ANON_ID("anon_id"),
    APP_USER_ID("app_user_id"),
    ADVERTISER_ID("advertiser_id"),
    PAGE_ID("page_id"),
    PAGE_SCOPED_USER_ID("page_scoped_user_id"),
    /**
     * The raw name "ud" differs from the constant's name, so look this entry up by rawValue.
     */
    USER_DATA("ud"),
    ADV_TE("advertiser_tracking_enabled"),
    APP_TE("application_tracking_enabled"),
    CONSIDER_VIEWS("consider_views"),
    DEVICE_TOKEN("device_token"),
    /**
     * The raw name "extInfo" is camelCase, unlike the other raw names.
     */
    EXT_INFO("extInfo"),
    INCLUDE_DWELL_DATA("include_dwell_data"),
    INCLUDE_VIDEO_DATA("include_video_data"),
    INSTALL_REFERRER("install_referrer"),
    INSTALLER_PACKAGE("installer_package"),
    RECEIPT_DATA("receipt_data"),
    URL_SCHEMES("url_schemes"),
}
