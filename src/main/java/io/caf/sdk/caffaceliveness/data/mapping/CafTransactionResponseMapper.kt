/*
 * Decodes a transaction response with the default Json settings, so any unknown key makes decoding
 * throw.
 */
package io.caf.sdk.caffaceliveness.data.mapping

import io.caf.sdk.caffaceliveness.data.model.transaction.CafTransactionResponse
import kotlinx.serialization.json.Json

internal object CafTransactionResponseMapper {
    fun fromJson(json: String): CafTransactionResponse {
        return Json.decodeFromString(json)
    }
}
