/*
 * Serializable record of a provider response with optional request parameters and body, encoded
 * under its own fixed serial name.
 */
package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("model.properties.CafProviderProperties")
data class CafProviderProperties(val response: String,
                                 val requestParams: Map<String, String>? = null,
                                 val requestBody: String? = null) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject = CafPropertiesJson.toJsonWithoutType(this)
    /**
     * Attributes are the request parameters as given, so they are null when none were passed.
     */
    override fun getAttributes(): Map<String, String>? = requestParams

    companion object
}
