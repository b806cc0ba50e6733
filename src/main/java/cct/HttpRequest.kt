package cct

import java.net.URL

/** A batch upload: where it goes, the API key, and the body to encode. */
class HttpRequest(
    @JvmField val url: URL,
    @JvmField val body: Any?,
    @JvmField val apiKey: String?,
)
