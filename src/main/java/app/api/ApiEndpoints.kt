package app.api

object ApiEndpoints {
    /** The stage whose feature toggles the telemetry client reads. */
    const val featureToggleStage = "prod"
}
