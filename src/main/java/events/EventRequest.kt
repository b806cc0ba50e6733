package events

/** A request sent for an event. */
class EventRequest(@JvmField val name: String, @JvmField val payload: Any?)
