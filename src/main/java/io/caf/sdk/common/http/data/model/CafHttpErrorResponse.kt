/*
 * Serializable pairing of a property name with its error messages.
 */
package io.caf.sdk.common.http.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CafHttpErrorResponse(
    val property: String,
    val messages: List<String>
)
