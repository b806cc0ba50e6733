package common

/** CleverTap's verbose log, under the name the files use. */
object Logger {
    @JvmStatic
    fun log(suffix: String, message: String) {
        com.clevertap.android.sdk.Logger.v(suffix, message)
    }
}
