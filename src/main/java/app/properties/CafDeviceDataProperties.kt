/*
 * Carries an event's device data with its optional request body and parameters, serialized under
 * the listed name; only the parameters serve as its attributes.
 */
package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Properties of an event that carries device data beside its request parameters.
 */
@Serializable
@SerialName("model.properties.CafDeviceDataProperties")
data class CafDeviceDataProperties(val deviceData: String? = null,
                                   val requestBody: String? = null,
                                val requestParams: Map<String, String>? = null) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject = CafPropertiesJson.toJsonWithoutType(this)
    /**
     * Null parameters give null attributes; deviceData and requestBody never appear here.
     */
    override fun getAttributes(): Map<String, String>? = requestParams
}
