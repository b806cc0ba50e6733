package app.api

/**
 * Reads a feature toggle document. Its server is a setting: the system property
 * caf.featuretoggle.url takes the place of the given base URL, an outside server; unset, the
 * request fails before anything is sent.
 */
class FeatureToggleRequest(
    val stage: String,
    baseUrl: String,
    override val method: HttpMethod,
    override val path: String?,
    override val body: String?
) : api.ApiEndpoints() {
    override val baseUrl: String = System.getProperty("caf.featuretoggle.url")
        ?: throw IllegalStateException("No feature toggle server is set instead of $baseUrl")
    override val headers: Map<String, String> = mapOf("X-Stage" to stage)
}
