package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * A class encapsulating properties for app identification
 *
 * @property appName The name of the application
 * @property appVersion The app version
 * @property requestParams The optional map of request parameters
 * @property requestBody The optional request body
 */
@Serializable
@SerialName("model.properties.CafAppIdentifiedProperties")
data class CafAppIdentifiedProperties(
  val appName: String,
  val appVersion: String,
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
    // The serial name, not the package path, identifies this class in polymorphic data, so
    // changing that string stops earlier encoded payloads from decoding.
    return CafPropertiesJson.toJsonWithoutType(this)
  }

}
