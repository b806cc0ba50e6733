/*
 * Maps each numbered field constant to its wire name through a zero-based array, so field n reads
 * names[n - 1].
 */
package names

/** The Conversions API's user_data and app_data field names, numbered from 1 (0 is no field). */
object FieldNames {
    const val ANON_ID = 1
    const val FB_LOGIN_ID = 2
    const val MAD_ID = 3
    const val PAGE_ID = 4
    const val PAGE_SCOPED_USER_ID = 5
    const val ADV_TE = 6
    const val APP_TE = 7
    const val CONSIDER_VIEWS = 8
    const val DEVICE_TOKEN = 9
    const val EXT_INFO = 10
    const val INCLUDE_DWELL_DATA = 11
    const val INCLUDE_VIDEO_DATA = 12
    const val INSTALL_REFERRER = 13
    const val INSTALLER_PACKAGE = 14
    const val RECEIPT_DATA = 15
    const val URL_SCHEMES = 16

    /**
     * The order must match the constants: index 0 is ANON_ID (1) and index 15 is URL_SCHEMES (16).
     */
    private val names = arrayOf(
        "anon_id", "fb_login_id", "madid", "page_id", "page_scoped_user_id", "advertiser_tracking_enabled",
        "application_tracking_enabled", "consider_views", "device_token", "extinfo", "include_dwell_data",
        "include_video_data", "install_referrer", "installer_package", "receipt_data", "url_schemes",
    )

    /**
     * nameOf(3) gives "madid"; 0, a negative number or anything above 16 throws
     * ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun nameOf(field: Int): String = names[field - 1]
}
