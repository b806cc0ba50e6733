/*
 * Each constant holds its intake path, returned unchanged by path(): CRASHLYTICS gives
 * "crashlytics".
 */
package app.analytics

/** The telemetry server's intakes. */
enum class EventName(private val path: String) {
    TRACK_ANALYTICS("analytics/track"),
    IDENTIFY_ANALYTICS("analytics/identify"),
    CRASHLYTICS("crashlytics");

    fun path(): String = path
}
