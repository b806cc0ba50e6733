package app.device2

/** A device signal's value (null unless [status] is OK) and its status. */
data class CollectedValue(val value: Any?, val status: ResultStatus)
