/*
 * Serializable pair of required strings; decoding fails if either field is missing.
 */
package io.caf.sdk.caffaceliveness.data.model.session

import kotlinx.serialization.Serializable

@Serializable
data class CafSessionUserParameters(
    val personId: String,
    val userId: String
)
