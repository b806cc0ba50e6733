package model.events

import app.properties.CafPropertiesBase
import app.serialization.SerializerModules
import enums.AnalyticsEventData
import enums.EventCategory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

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
    fun toJsonString(): String = SerializerModules.json.encodeToString(CafTrackEventSerializer, this)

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
