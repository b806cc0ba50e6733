package core

/** The failure of a wait that ran out of time. */
class TimeoutFailure(message: String? = null) : Exception(message)
