package app.device2

/** The tracker a snapshot request reports to: the client's default. */
object Tracker
