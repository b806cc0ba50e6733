package results

// What an operation ended with: a value or the failure that stopped it.
sealed class Outcome
