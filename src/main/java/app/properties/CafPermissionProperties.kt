/*
 * Serializable permission-list properties with optional request data; the fixed SerialName is what
 * kotlinx.serialization writes as the class discriminator when this type is encoded
 * polymorphically, independent of the Kotlin package.
 */
package app.properties

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("model.properties.CafPermissionProperties")
internal data class CafPermissionProperties(
    val permissions: List<String>,
    val requestParams: Map<String, String>? = null,
    val requestBody: String? = null,
) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject =
        CafPropertiesJson.toJsonWithoutType(this)

    override fun getAttributes(): Map<String, String>? = requestParams
}
