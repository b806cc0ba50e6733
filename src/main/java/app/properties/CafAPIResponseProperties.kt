package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A class encapsulating properties for an API response
 *
 * @property apiEndpoint API endpoint URL
 * @property responseCode API response code (e.g., 200: success)
 * @property responseTime The date/time of the API response
 * @property responseData The string response data
 * @property requestParams The optional map of request parameters
 * @property requestBody The optional request body
 */
@Serializable
@SerialName("model.properties.CafAPIResponseProperties")
data class CafAPIResponseProperties(
  val apiEndpoint: String,
  val responseCode: String,
  val responseTime: String,
  val responseData: String,
  val requestParams: Map<String, String>? = null,
  val requestBody: String? = null
) : CafPropertiesBase {

  /**
   * This property is simply a mapping of the [requestParams] property to fit the needs of the [CafPropertiesBase]
   */
  override fun getAttributes(): Map<String, String>? =
    requestParams

  /**
   * Converts this data class object to a [JsonObject]
   */
  override fun toJsonObject(): JsonObject {
    // Serializes through the shared helper. The attributes getter has no backing field, so it is
    // never encoded on its own; the request parameters appear only once, under requestParams.
    return CafPropertiesJson.toJsonWithoutType(this)
  }
  
}
