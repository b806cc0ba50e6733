/*
 * Serializable SDK version and platform, nested under "sdk" in the session parameters.
 */
package io.caf.sdk.caffaceliveness.data.model.session

import kotlinx.serialization.Serializable

@Serializable
data class CafSessionSdkParameters(
    val version: String,
    val platform: String,
)
