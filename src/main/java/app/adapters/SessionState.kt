package app.adapters

/** The state of one session, kept by the holder of kind 6. */
class SessionState
