package app.lambdas

/** How a snackbar ended. */
enum class SnackbarOutcome { Dismissed, ActionPerformed }
