package app.api

/**
 * Reads a feature toggle document. The system property caf.featuretoggle.url, where set, takes the
 * place of the given base URL.
 */
class FeatureToggleRequest(
    val stage: String,
    baseUrl: String,
    override val method: HttpMethod,
    override val path: String?,
    override val body: String?
) : api.ApiEndpoints() {
    override val baseUrl: String = System.getProperty("caf.featuretoggle.url") ?: baseUrl
    override val headers: Map<String, String> = mapOf("X-Stage" to stage)
}
