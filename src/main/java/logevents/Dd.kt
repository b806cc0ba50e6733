package logevents

// The "_dd" part of a log event.
data class Dd(val device: Device)
