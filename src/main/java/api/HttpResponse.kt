package api

data class HttpResponse(
    val success: Boolean,
    val code: Int,
    val headers: Map<String, String>,
    val body: String?
)
