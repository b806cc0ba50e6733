package app.fingerprint

/** A read that failed with [error]. */
class ReadFailure(@JvmField val error: Throwable) : ReadResult()
