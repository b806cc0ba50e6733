/*
 * A finished HTTP request's outcome: success flag, status, headers and body.
 */
package api

data class HttpResponse(
    val success: Boolean,
    val statusCode: Int,
    val headers: Map<String, String>,
    val body: String?
) {
    val isSuccessful: Boolean get() = success
}
