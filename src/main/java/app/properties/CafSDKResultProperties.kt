/*
 * Serializable record of an SDK result string with optional request parameters and body, under its
 * own serial name.
 */
package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("model.properties.CafSDKResultProperties")
data class CafSDKResultProperties(val result: String,
                                  val requestParams: Map<String, String>? = null,
                                  val requestBody: String? = null) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject {
        return CafPropertiesJson.toJsonWithoutType(this)
    }

    /**
     * The request parameters serve as attributes, so a result built without them yields null.
     */
    override fun getAttributes(): Map<String, String>? = requestParams

    companion object
}
