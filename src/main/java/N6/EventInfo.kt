package N6

// The user an event is about.
class EventInfo(val id: String?, val name: String?, val email: String?)
