/*
 * Carries an error code and message plus optional request parameters and body, serialized through
 * CafErrorPropertiesSerializer; its attributes are just the request parameters, which may be null.
 */
package app.properties

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = CafErrorPropertiesSerializer::class)
data class CafErrorProperties(
    val errorCode: String,
    val errorMessage: String,
    val requestParams: Map<String, String>?,
    val requestBody: String?,
) : CafPropertiesBase {

    override fun toJsonObject(): JsonObject = CafPropertiesJson.toJsonWithoutType(this)

    override fun getAttributes(): Map<String, String>? {
        return requestParams
    }
}
