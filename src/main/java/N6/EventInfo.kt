package N6

// The user an event is about.
class EventInfo
