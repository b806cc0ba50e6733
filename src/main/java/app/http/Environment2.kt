package app.http

/**
 * The telemetry server of a stage. Its base URL is a setting: the system property
 * caf.telemetry.url.<stage>, else caf.telemetry.url.
 */
enum class Environment2(val stage: String) {
    DEV("dev"),
    BETA("beta"),
    PROD("prod");

    val baseUrl: String
        get() = System.getProperty("caf.telemetry.url.$stage")
            ?: System.getProperty("caf.telemetry.url")
            ?: throw IllegalStateException("No telemetry server is set for stage $stage")

    companion object {
        /** The environment of a stage name, ignoring case; null for an unknown stage. */
        fun fromStage(stage: String): Environment2? = entries.firstOrNull { it.stage.equals(stage, ignoreCase = true) }
    }
}
