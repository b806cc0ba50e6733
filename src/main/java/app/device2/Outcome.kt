package app.device2

/** What a step of collecting ended with: [Success] with its value or [Failure] with its error. */
sealed class Outcome
