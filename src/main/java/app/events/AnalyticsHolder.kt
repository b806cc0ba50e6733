package app.events

import com.clevertap.android.sdk.CleverTapAPI

object AnalyticsHolder {
    /** The CleverTap instance whose inbox was initialized; set once the app has one. */
    lateinit var clevertapInboxWrapper: CleverTapAPI
}
