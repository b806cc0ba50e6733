package m8

// The resource part of a resource event.
data class Resource(val type: String, val url: String, val method: String?, val statusCode: Long?, val duration: Long?, val size: Long?)
