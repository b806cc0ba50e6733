package app.fingerprint

/** The outcome of a file read. */
sealed class ReadResult
