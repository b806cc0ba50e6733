/*
 * A snackbar action as a no-argument callback. Case 0 dismisses and returns true, case 1 resumes
 * the waiting continuation with ActionPerformed, and any other case dismisses and returns Unit.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class DismissCallbackLambda(
    @JvmField val owner: SnackbarInfo,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val snackbarHost = owner
        return when (caseIndex) {
            0 -> {
                (snackbarHost as SnackbarInfoImpl).dismiss()
                true
            }
            1 -> {
                val dismissAwaiter = (snackbarHost as SnackbarInfoImpl).continuation
                // Once the continuation has completed, further clicks resume nothing.
                if (dismissAwaiter.isActive) {
                    dismissAwaiter.resumeWith(Result.success(SnackbarOutcome.ActionPerformed))
                }
                Unit
            }
            else -> {
                (snackbarHost as SnackbarInfoImpl).dismiss()
                Unit
            }
        }
    }

}
