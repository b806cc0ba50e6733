package event.upload

/** The current batch: takes one serialized event at a time. */
interface BatchSink {
    fun append(event: EventPayload, eventType: EventType): Boolean
}
