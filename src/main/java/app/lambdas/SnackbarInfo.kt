package app.lambdas

/** A snackbar being shown. */
interface SnackbarInfo
