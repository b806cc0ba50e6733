package app.requests

/** Sends fingerprint requests to the endpoints in order, the answers going to [handler]. */
class RequestSender(
    @JvmField val handler: Any?,
    @JvmField val endpoints: List<String>,
    @JvmField val apiKey: String,
    @JvmField val versionName: String,
    @JvmField val extendedResult: Boolean,
    @JvmField val integrations: List<Pair<String, String>>
)
