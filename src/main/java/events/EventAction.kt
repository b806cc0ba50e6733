package events

/** What an analytics event does to the listeners, by kind. */
class EventAction(@JvmField val kind: Int)
