package app.telemetry

/** A telemetry event, shown by its identity. */
data class TelemetryEvent(val identity: String) {
    override fun toString(): String = identity
}
