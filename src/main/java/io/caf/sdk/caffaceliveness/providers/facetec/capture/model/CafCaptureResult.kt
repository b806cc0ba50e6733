/*
 * Serializable capture result with an optional image string and a face-auth flag, encoded to JSON
 * by toJson.
 */
package io.caf.sdk.caffaceliveness.providers.facetec.capture.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class CafCaptureResult(
    private val image: String? = null,
    val executeFaceAuth: Boolean? = false
) {
    fun toJson(): String {
        // Default Json skips properties equal to their defaults, so a null image or false
        // executeFaceAuth is omitted.
        return Json.encodeToString(this)
    }
}
