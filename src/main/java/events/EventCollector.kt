package events

/** Collects the player's analytics events: each sent event with its context and id, in order. */
class EventCollector {
    class EventContext(@JvmField val realtimeMs: Long)

    @JvmField
    val sent = ArrayList<Triple<EventContext, Int, EventAction>>()

    fun newEventContext(): EventContext = EventContext(android.os.SystemClock.elapsedRealtime())

    fun sendEvent(context: EventContext, eventId: Int, action: EventAction) {
        sent.add(Triple(context, eventId, action))
    }
}
