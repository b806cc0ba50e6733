package session

/** Whether a RUM session's events are kept. */
enum class TrackingState { TRACKED, NOT_TRACKED, EXPANDED }
