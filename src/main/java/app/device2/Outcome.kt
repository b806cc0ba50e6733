package app.device2

/** The outcome of a step that may fail: a [Success] with its value or a [Failure] with its error. */
sealed class Outcome

/** A step that gave [value]. */
data class Success(val value: Any?) : Outcome()

/** A step that failed with [error] (a throwable or an error kind). */
data class Failure(val error: Any?) : Outcome()
