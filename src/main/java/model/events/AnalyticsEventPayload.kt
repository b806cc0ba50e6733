package model.events

import app.properties.CafPropertiesBase
import app.serialization.SerializerModules
import app.support.util.CoreUtils
import enums.AnalyticsEventData
import enums.EventCategory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * A tracked analytics event, encoded by [CafTrackEventSerializer] with the person id under
 * "userId".
 */
@Serializable(with = CafTrackEventSerializer::class)
data class AnalyticsEventPayload(
    @SerialName("userId")
    val personId: String,
    val event: AnalyticsEventData,
    val eventType: EventCategory,
    val properties: CafPropertiesBase
) {
    /**
     * Encodes as the identify and crash events do: the properties as their own JSON object without
     * a class name, the event and the event type as lowercase names.
     */
    fun toJsonString(): String {
        val result = SerializerModules.json.encodeToJsonElement(CafTrackEventSerializer, this).jsonObject.toMutableMap()
        result["properties"] = properties.toJsonObject()
        result["event"] = JsonPrimitive(event.value())
        result["eventType"] = JsonPrimitive(eventType.name.lowercase())
        return SerializerModules.json.encodeToString(JsonObject.serializer(), CoreUtils.toJsonObjectExcludingType(result))
    }

    companion object {
        /**
         * The serializers of the four elements, indexed like the descriptor; the properties are
         * polymorphic.
         */
        @Suppress("UNCHECKED_CAST")
        internal val elementSerializers = arrayOf(
            String.serializer(),
            AnalyticsEventData.serializer(),
            EventCategory.serializer(),
            PolymorphicSerializer(CafPropertiesBase::class)
        ) as Array<KSerializer<Any?>>
    }
}
