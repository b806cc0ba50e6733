/*
 * Converts CafFingerPrintProperties to and from a structure of four indexed elements: requestId,
 * visitorId, requestParams and requestBody. On the read path each element that arrives sets its
 * bit in a mask, whether the format supplies elements in fixed order or by index, and the object
 * is built only once both required ids are present. On the write path the two ids are always
 * emitted, while the map and body are emitted only when non-null or when defaults are requested.
 * descriptor, childSerializers, the serializers array and both methods all address elements by the
 * same positions, so they must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.properties

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CafFingerPrintPropertiesSerializer : GeneratedSerializer<CafFingerPrintProperties> {

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CafFingerPrintProperties {
        // Bit mask of the elements that were read
        var seen = 0
        // Nullable locals let elements arrive in any order; the two ids are only guaranteed
        // non-null once the required-bit check has passed.
        var requestId: String? = null
        var visitorId: String? = null
        var requestParams: Map<String, String>? = null
        var requestBody: String? = null
        decoder.decodeStructure(descriptor) {
            // Taken when the format guarantees that all elements come in descriptor order; each
            // one is read by fixed index, and seen = 15 marks all four bits as present.
            if (decodeSequentially()) {
                requestId = decodeStringElement(descriptor, 0)
                visitorId = decodeStringElement(descriptor, 1)
                // The cast recovers the map type from the star-projected serializers array, whose
                // slot 2 holds the map serializer.
                val hashMapSerializer = serializers[2] as KSerializer<Map<String, String>?>
                requestParams = decodeNullableSerializableElement(descriptor, 2, hashMapSerializer)
                requestBody = decodeNullableSerializableElement(descriptor, 3, String.serializer())
                seen = 15
            } else {
                // Here the format names each present element by index, in any order; absent
                // optional ones never appear, and DECODE_DONE ends the loop.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            requestId = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            visitorId = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            val hashMapSerializer = serializers[2] as KSerializer<Map<String, String>?>
                            // Passing requestParams hands the decoder the value read so far, which
                            // it may use if this element repeats.
                            requestParams = decodeNullableSerializableElement(descriptor, 2, hashMapSerializer, requestParams)
                            seen = seen or 4
                        }
                        3 -> {
                            requestBody = decodeNullableSerializableElement(descriptor, 3, String.serializer(), requestBody)
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // requestId and visitorId are required
        if (3 != (seen and 3)) {
            // Example: input carrying only visitorId gives seen = 2, and 2 and 3 is 2, not 3, so
            // requestId is reported missing here.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both required bits are set only after a String was assigned, so the !! assertions hold;
        // the map and body remain null when absent.
        return CafFingerPrintProperties(requestId!!, visitorId!!, requestParams, requestBody)
    }

    override fun serialize(encoder: Encoder, value: CafFingerPrintProperties) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.requestId)
            encodeStringElement(descriptor, 1, value.visitorId)
            // Written only if present or if the format asks for defaults, so under a format that
            // skips defaults a null map produces no key at all.
            if (shouldEncodeElementDefault(descriptor, 2) || value.requestParams != null) {
                @Suppress("UNCHECKED_CAST")
                val hashMapSerializer = serializers[2] as KSerializer<Map<String, String>?>
                encodeNullableSerializableElement(descriptor, 2, hashMapSerializer, value.requestParams)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.requestBody != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.requestBody)
            }
        }
    }

    /**
     * The order of addElement calls fixes each element's index and its bit in seen; the true flag
     * marks the two request elements optional, matching the mask 3 that requires only the ids.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("model.properties.CafFingerPrintProperties", this, 4).also {
            it.addElement("requestId", false)
            it.addElement("visitorId", false)
            it.addElement("requestParams", true)
            it.addElement("requestBody", true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        (serializers[2] as KSerializer<Map<String, String>>).nullable,
        String.serializer().nullable,
    )

    /**
     * Slot 2 keeps the one shared non-trivial serializer, for a map of String to String; the null
     * slots are never read, since the other elements use String.serializer() inline.
     */
    private val serializers: Array<KSerializer<*>?> = arrayOf(
        null,
        null,
        MapSerializer(String.serializer(), String.serializer()),
        null
    )
}
