package diagnostics

import android.util.Log
import results.Failure
import results.Outcome

object Checks {
    /** Logs the exception of a failed outcome; a success is left alone. */
    @JvmStatic
    fun report(outcome: Outcome) {
        if (outcome is Failure) {
            Log.w("Checks", "Step failed", outcome.throwable)
        }
    }
}
