/*
 * Decodes a session body from JSON and skips any keys that CafSessionBody does not declare.
 */
package io.caf.sdk.caffaceliveness.data.mapping

import io.caf.sdk.caffaceliveness.data.model.session.CafSessionBody
import kotlinx.serialization.json.Json

internal object CafSessionBodyMapper {

    fun fromJson(json: String): CafSessionBody {
        return Json { ignoreUnknownKeys = true }.decodeFromString(json)
    }
}
