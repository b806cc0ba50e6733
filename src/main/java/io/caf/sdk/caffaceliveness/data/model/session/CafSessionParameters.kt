/*
 * Serializable session parameters: a person ID plus SDK details, written under the JSON key "sdk".
 */
package io.caf.sdk.caffaceliveness.data.model.session

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CafSessionParameters(
    val personId: String,
    @SerialName("sdk")
    val sdkParameters: CafSessionSdkParameters,
)
