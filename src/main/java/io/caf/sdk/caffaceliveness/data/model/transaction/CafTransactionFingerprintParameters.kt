/*
 * Holds a request identifier that kotlinx.serialization writes and reads under the name "id", not
 * "requestId".
 */
package io.caf.sdk.caffaceliveness.data.model.transaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CafTransactionFingerprintParameters(
    @SerialName("id") val requestId: String
)
