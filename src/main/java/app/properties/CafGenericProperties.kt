package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Properties with no fields of their own, for events that carry only the request parameters.
 */
@Serializable
@SerialName("model.properties.CafGenericProperties")
data class CafGenericProperties(val requestBody: String? = null,
                                val requestParams: Map<String, String>? = null) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject = CafPropertiesJson.toJsonWithoutType(this)
    override fun getAttributes(): Map<String, String>? = requestParams
}
