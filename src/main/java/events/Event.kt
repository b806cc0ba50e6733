package events

/** An event that the SDK writes. */
interface Event
