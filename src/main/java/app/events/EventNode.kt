package app.events

/** A node that handles events with [onEvent]. */
class EventNode(@JvmField val onEvent: (EventData) -> Any?)
