package event.upload

/** A serialized event and its serialized metadata (empty when there is none). */
class EventPayload(val payload: ByteArray, val baggage: ByteArray = ByteArray(0))
