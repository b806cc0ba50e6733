/*
 * Serializes an event, wraps it with optional metadata, and appends it to a sink. A successful
 * append of a wrapped event is reported to the SDK core. The method returns false when the event
 * cannot be serialized or the sink rejects it.
 */
package event.upload

import android.support.v4.media.session.e_2
import app.adapters.CompositeAdapter
import app.timing.EventMetaData
import core.SdkCore
import event.model.EventWrapper
import event.serialization.EventMetaSerializer

internal class EventBatchWriter(
    private val eventSerializer: CompositeAdapter,
    private val eventMetaSerializer: EventMetaSerializer,
    private val sdkCore: SdkCore,
) : BatchWriter {

    override fun write(writer: BatchSink, element: Any, eventType: EventType): Boolean {
        // If serialization yields null, nothing is written and false is returned.
        val serializedElement = e_2.C(eventSerializer, element, sdkCore.getLogger()) ?: return false

        val eventPayloadObject = if (element is EventWrapper) {
            val metaData = EventMetaData(
                logStreamType = element.logStream.type,
                requiresLogStorage = element.storage.required,
                usesHighRateLogging = element.logStream.highRate != null,
            )
            // A metadata failure does not abort the write; the payload goes out with empty baggage
            // instead.
            val baggageData = e_2.C(
                eventMetaSerializer,
                metaData,
                sdkCore.getLogger()
            ) ?: EVENT_EMPTY_DATA
            EventPayload(
                payload = serializedElement,
                baggage = baggageData,
            )
        } else {
            EventPayload(
                payload = serializedElement,
            )
        }

        // Locking on this keeps each append and its notification together across threads sharing
        // this writer.
        synchronized(this) {
            val isSuccess = writer.append(eventPayloadObject, eventType)
            if (isSuccess) {
                if (element is EventWrapper) {
                    // Only wrapped events are reported, and the serialized bytes are passed along.
                    sdkCore.onEventWritten(serializedElement)
                }
            }
            return isSuccess
        }
    }

    companion object {
        /**
         * A single shared empty array serves as fallback baggage.
         */
        private val EVENT_EMPTY_DATA = ByteArray(0)
    }
}
