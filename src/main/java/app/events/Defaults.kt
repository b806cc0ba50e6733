package app.events

import results.Outcome
import results.Success

object Defaults {
    /** The value of a success, else [default]. */
    @JvmStatic
    fun valueOr(outcome: Outcome, default: Any?): Any? = if (outcome is Success) outcome.value else default
}
