/*
 * Serializes and deserializes AnalyticsEventPayload as a four-element structure named
 * "model.events.CafTrackEvent". Element 0 is a plain string, and elements 1 to 3 use the element
 * serializers that AnalyticsEventPayload exposes. Reading records each element that arrives as a
 * bit in a mask, and it fails unless all four bits are set. Writing emits the elements in the same
 * index order. The file-level suppression and opt-in let the code use kotlinx.serialization
 * internals such as GeneratedSerializer and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package model.events

import enums.AnalyticsEventData
import enums.EventCategory
import app.properties.CafPropertiesBase
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CafTrackEventSerializer : GeneratedSerializer<AnalyticsEventPayload> {
        /**
         * Only indices 1 to 3 of this array are used here, because element 0 is always handled as
         * a String.
         */
        private val elementSerializers = AnalyticsEventPayload.elementSerializers

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), elementSerializers[1], elementSerializers[2], elementSerializers[3])


        /**
         * Each element's index is its order of addElement, and the indices 0 to 3 must match the
         * cases in deserialize and serialize. Passing false marks an element as not optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("model.events.CafTrackEvent", this, 4).apply {
                addElement("userId", false)
                addElement("event", false)
                addElement("eventType", false)
                addElement("properties", false)
        }

        override fun deserialize(decoder: Decoder): AnalyticsEventPayload {
            val composite = decoder.beginStructure(descriptor)
            val serializers = elementSerializers
            var personId: String? = null

            var event: AnalyticsEventData? = null
            var eventType: EventCategory? = null
            var properties: CafPropertiesBase? = null
            // Bit n is set once element n is read, so 15 (binary 1111) means all four elements are
            // present.
            var seen = 0

            // When the format reports sequential decoding, the four elements are read once each in
            // index order, and all bits are set at once.
            if (composite.decodeSequentially()) { // sequential decoding protocol
                personId = composite.decodeStringElement(descriptor, 0)
                event = composite.decodeSerializableElement(descriptor, 1, serializers[1]) as AnalyticsEventData?
                eventType = composite.decodeSerializableElement(descriptor, 2, serializers[2]) as EventCategory?
                properties = composite.decodeSerializableElement(descriptor, 3, serializers[3]) as CafPropertiesBase?
                seen = 15
            } else {
                loop@ while (true) {
                    // DECODE_DONE ends the loop, and any index outside 0 to 3 throws
                    // UnknownFieldException.
                    when (val i = composite.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            personId = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // If a key appears twice, its earlier value is passed in and the later
                            // read decides the result.
                            event = composite.decodeSerializableElement(descriptor, 1, serializers[1], event) as AnalyticsEventData?
                            seen = seen or 2
                        }
                        2 -> {
                            eventType = composite.decodeSerializableElement(descriptor, 2, serializers[2], eventType) as EventCategory?
                            seen = seen or 4
                        }
                        3 -> {
                            properties = composite.decodeSerializableElement(descriptor, 3, serializers[3], properties) as CafPropertiesBase?
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            composite.endStructure(descriptor)
            // All four elements are required
            if ((seen and 15) != 15) {
                // If only userId and event arrive, seen is 3, and 3 and 15 gives 3. So the call
                // gets 3 against the mask 15 and reports the elements whose bits are clear.
                throwMissingFieldException(seen, 15, descriptor)
            }
            // The !! assertions come after the mask check, so none of them runs for an element
            // that was never read.
            return AnalyticsEventPayload(personId!!, event!!, eventType!!, properties!!)
        }


        /**
         * Uses the same serializers and order as deserialize, so whatever is written here reads
         * back through the sequential or indexed path.
         */
        override fun serialize(encoder: Encoder, value: AnalyticsEventPayload) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeStringElement(descriptor, 0, value.personId)
            composite.encodeSerializableElement(descriptor, 1, elementSerializers[1], value.event)
            composite.encodeSerializableElement(descriptor, 2, elementSerializers[2], value.eventType)
            composite.encodeSerializableElement(descriptor, 3, elementSerializers[3], value.properties)
            composite.endStructure(descriptor)
        }
}
