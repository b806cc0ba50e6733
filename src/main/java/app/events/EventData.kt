package app.events

/** An event handed to an event node. */
class EventData(@JvmField val name: String, @JvmField val payload: Any?)
