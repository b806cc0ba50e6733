/*
 * Wraps a delegate serializer so that each encoded object is flattened together with session
 * fields from SessionParser and the current instant. The delegate's JSON object is merged in after
 * these fields, with any "type" key dropped. Decoding passes through unchanged.
 */
package app.serialization

import session.SessionParser

import kotlinx.datetime.Clock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

class MetadataSerializer<T : Any>(delegate: KSerializer<T>) :
    JsonTransformingSerializer<T>(delegate) {

    override fun transformSerialize(element: JsonElement): JsonElement {
        // The timestamp is the ISO-8601 text of the instant at encode time, so two encodings of
        // the same object differ.
        val baseMetadata = mapOf(
            "platform" to SessionParser.platform,
            "clientId" to SessionParser.clientId,
            "personId" to SessionParser.personId,
            "sessionId" to SessionParser.sessionId,
            "timestamp" to Clock.System.now().toString()
        )

        // Build the new JsonObject
        val combined = buildJsonObject {
            // Add metadata first (excluding a "type" key)
            baseMetadata.forEach { (k, v) ->
                if (k != "type") put(k, JsonPrimitive(v))
            }
            // Add original element’s keys, excluding "type"
            element.jsonObject.forEach { (k, v) ->
                if (k != "type") put(k, v)
            }
        }

        // Explicitly serialize the merged JsonObject to JsonElement
        return SerializerModules.json
            .let { json ->
                json.encodeToJsonElement(JsonObject.serializer(), combined)
            }
    }
}
