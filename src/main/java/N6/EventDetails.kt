package N6

// The network an event was made on.
class EventDetails
