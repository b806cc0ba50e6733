package events

// First input delay: how long the input waited, when it happened and on which element.
data class Fid(val duration: Long, val timestamp: Long, val targetSelector: String?)
