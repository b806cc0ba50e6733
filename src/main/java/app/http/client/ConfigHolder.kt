package app.http.client

import com.clevertap.android.sdk.Logger

/** The network client's settings, with two parts built on first use. */
class ConfigHolder {
    var isEnabled: Boolean = false
    var logger: Logger? = null
    var logTag: String? = null
    var primaryDelegate: Lazy<Any?>? = null
    var secondaryDelegate: Lazy<Any?>? = null
}
