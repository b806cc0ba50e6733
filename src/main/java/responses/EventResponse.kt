package responses

/** The answer to an event request. */
class EventResponse(@JvmField val code: Int, @JvmField val body: String?)
