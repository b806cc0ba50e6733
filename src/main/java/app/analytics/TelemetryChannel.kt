package app.analytics

/** A telemetry channel, switched on or off by the feature toggle named toggleId. */
enum class TelemetryChannel(val toggleId: String) {
    CRASHLYTICS("crashlytics"),
    ANALYTICS("analytics")
}
