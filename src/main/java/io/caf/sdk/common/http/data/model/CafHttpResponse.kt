/*
 * Holds the outcome of one HTTP call; isSuccessful treats a null status code as failure and
 * otherwise requires a 2xx code.
 */
package io.caf.sdk.common.http.data.model

import io.caf.sdk.common.http.extensions.isSuccessful

data class CafHttpResponse(
    val statusCode: Int? = null,
    val message: String? = null,
    val elapsedTime: Double? = null,
    val body: String? = null,
    val rawFormatError: String? = null,
) {
    fun fullErrorMessage(): String {
        return "$statusCode - $body"
    }
    fun isSuccessful() = statusCode?.isSuccessful() ?: false
}
