/*
 * Serializable transaction parameters, with required session and person IDs plus optional
 * fingerprint and data fields that default to null.
 */
package io.caf.sdk.caffaceliveness.data.model.transaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fingerprint property is serialized under the name fingerprintId.
 */
@Serializable
internal data class CafTransactionParameters(
    val sessionId: String,
    val personId: String,
    @SerialName("fingerprintId")
    val fingerprint: CafTransactionFingerprintParameters? = null,
    val data: CafTransactionParameterData? = null
)
