package app.device2

/** A device signal under its [key], with its value and status. */
data class CollectedEntry(val key: String, val value: Any?, val status: ResultStatus)
