/*
 * Serializable transaction result holding only a signed response string.
 */
package io.caf.sdk.caffaceliveness.data.model.transaction

import kotlinx.serialization.Serializable

@Serializable
internal data class CafTransactionResponse(
    val signedResponse: String
)
