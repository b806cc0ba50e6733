package batching

/** Encodes one element of type [T] and writes it through a batch sink. */
interface BatchWriter<T> {
    fun encodeEvent(writer: BatchSink, element: T, eventType: EventType): Boolean
}
