package event.upload

/** Writes one element, serialized, through a batch sink. */
interface BatchWriter {
    fun write(writer: BatchSink, element: Any, eventType: EventType): Boolean
}
