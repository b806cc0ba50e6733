/*
 * Models a transaction reply whose JSON "token" key fills authToken; any absent field defaults to
 * null.
 */
package io.caf.sdk.caffaceliveness.data.model.transaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CafTransactionSignedResponse(
    @SerialName("token")
    val authToken: String? = null,
    val errorMessage: String? = null,
    val signedResponse: String? = null
)
