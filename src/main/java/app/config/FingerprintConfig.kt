package app.config

/** The fingerprint client's settings: API key, endpoint and its fallbacks, extended result, integrations. */
class FingerprintConfig(
    @JvmField val apiKey: String,
    @JvmField val endpoint: String,
    @JvmField val fallbackEndpoints: List<String>,
    @JvmField val extendedResult: Boolean,
    @JvmField val integrations: List<Pair<String, String>>
)
