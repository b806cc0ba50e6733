/*
 * Holds transaction parameters for kotlinx serialization; every property has a default, so keys
 * absent from the input decode as false or null.
 */
package io.caf.sdk.caffaceliveness.data.model.transaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CafTransactionParameterData(
    @SerialName("executeFaceAuth")
    val executeFaceAuth: Boolean = false,
    @SerialName("image")
    val image: String? = null,
    @SerialName("faceScan")
    val faceScan: String? = null,
    @SerialName("auditTrailImage")
    val auditTrailImage: String? = null,
    @SerialName("lowQualityAuditTrailImage")
    val lowQualityAuditTrailImage: String? = null,
)
