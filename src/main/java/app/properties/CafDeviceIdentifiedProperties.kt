/*
 * Carries an event's required device id with an optional request body and parameters;
 * CafPropertiesJson builds the JSON form from the whole object.
 */
package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("model.properties.CafDeviceIdentifiedProperties")
data class CafDeviceIdentifiedProperties(val deviceId: String,
                                         val requestBody: String? = null,
                                         val requestParams: Map<String, String>? = null) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject = CafPropertiesJson.toJsonWithoutType(this)
    /**
     * Only the request parameters become attributes; deviceId is left out.
     */
    override fun getAttributes(): Map<String, String>? = requestParams
}
