/*
 * Serializable result that holds whether face authentication should run and turns itself into a
 * JSON string.
 */
package io.caf.sdk.caffaceliveness.providers.jallelor.common.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CafFaceLivenessJalleLorResult(
    val executeFaceAuth: Boolean? = false
) {
    /**
     * The default Json omits properties equal to their defaults, so false encodes as {}.
     */
    internal fun toJson(): String {
        val json = Json
        return json.encodeToString(serializer(), this)
    }
}
