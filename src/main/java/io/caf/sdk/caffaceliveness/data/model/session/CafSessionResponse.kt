/*
 * Session response whose status code, message and body all default to null.
 */
package io.caf.sdk.caffaceliveness.data.model.session

data class CafSessionResponse(
    val statusCode: Int? = null,
    val message: String? = null,
    val body: CafSessionBody? = null
)
