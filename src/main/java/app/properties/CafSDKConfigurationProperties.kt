/*
 * Serializable record of an SDK configuration string with optional request parameters and body;
 * its attributes are the request parameters, or null when absent.
 */
package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("model.properties.CafSDKConfigurationProperties")
data class CafSDKConfigurationProperties(val configuration: String,
                                         val requestParams: Map<String, String>? = null,
                                         val requestBody: String? = null) : CafPropertiesBase {

    /**
     * In this shorter form the configuration is always "builder" and the request body is null.
     */
    constructor(requestParams: Map<String, String>?) : this("builder", requestParams, null)

    override fun toJsonObject(): JsonObject = CafPropertiesJson.toJsonWithoutType(this)
    override fun getAttributes(): Map<String, String>? = requestParams


    companion object
}
