package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A class encapsulating properties for Crashlytics
 *
 * @property stackTrace The Crashlytics stack trace
 * @property requestParams The optional map of request parameters
 * @property requestBody The optional request body
 */
@Serializable
@SerialName("model.properties.CafCrashlyticsProperties")
data class CafCrashlyticsProperties(
  val stackTrace: String,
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
    // Serialization sees only stackTrace, requestParams and requestBody; the two optional fields
    // fall back to null when absent from decoded input.
    return CafPropertiesJson.toJsonWithoutType(this)
  }

}
