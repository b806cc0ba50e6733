package app.device2

/** The outcome of a step that may fail: a [Success] with its value or a [Failure] with its error. */
sealed class Outcome
