package app.lambdas

import kotlinx.coroutines.CancellableContinuation

/** A shown snackbar: [continuation] is the caller waiting for how it ends. */
class SnackbarInfoImpl(@JvmField val continuation: CancellableContinuation<SnackbarOutcome>) : SnackbarInfo {
    fun dismiss() {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(SnackbarOutcome.Dismissed))
        }
    }
}
