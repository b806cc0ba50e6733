/*
 * Serializable memory-usage properties holding used and free memory as strings, plus optional
 * request data, serialized through CafPropertiesJson.toJsonWithoutType with requestParams returned
 * as attributes.
 */
package app.properties

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class CafMemoryInfoProperties(
    val memoryUsedInMB: String,
    val freeMemoryInMB: String,
    val requestParams: Map<String, String>? = null,
    val requestBody: String? = null,
) : CafPropertiesBase {
    override fun toJsonObject(): JsonObject =
        CafPropertiesJson.toJsonWithoutType(this)

    override fun getAttributes(): Map<String, String>? = requestParams
}
