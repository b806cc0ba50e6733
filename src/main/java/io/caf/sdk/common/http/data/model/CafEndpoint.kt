/*
 * Holds everything needed to describe one HTTP request, and builds its full URL from the base URL,
 * then the path, then any query parameters.
 */
package io.caf.sdk.common.http.data.model

import io.caf.sdk.common.http.util.ProgressRequestBody

data class CafEndpoint(
    val baseUrl: String,
    val method: CafHttpMethod,
    val path: String,
    val contentTypeHeader: String = "application/json; charset=UTF-8",
    val authHeader: String? = null,
    val headers: Map<String, String>? = null,
    val queryParams: Map<String, String>? = null,
    val body: String? = null,
    val progressRequestBody: ProgressRequestBody? = null
) {

    fun completeUrl() = buildString {
        append(baseUrl)
        append(path)
        if (!queryParams.isNullOrEmpty()) {
            appendQueryParam(this)
        }
    }

    private fun appendQueryParam(stringBuilder: StringBuilder) = stringBuilder.apply {
        queryParams!!.forEach {
            // This looks for "?" anywhere so far, so a path that already has one gets "&" before
            // the first parameter; base "b", path "/x", params a=1, b=2 gives "b/x?a=1&b=2".
            if (contains("?")) {
                append("&")
            } else {
                append("?")
            }
            append(it.key)
            append("=")
            append(it.value)
        }
    }
}
