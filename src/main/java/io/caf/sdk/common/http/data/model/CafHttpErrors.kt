/*
 * Serializable wrapper for a list of property errors, stored under the key "_errors".
 */
package io.caf.sdk.common.http.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CafHttpErrors(
    @SerialName("_errors")
    val errors: List<CafHttpErrorResponse>
)
