package event.upload

/** Writes one element, serialized, through a batch sink. */
interface BatchWriter : Q6.a_2 {
    fun write(writer: BatchSink, element: Any, eventType: EventType): Boolean

    override fun b(writer: BatchSink, element: Any, eventType: EventType): Boolean = write(writer, element, eventType)
}
