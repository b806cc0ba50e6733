package app.defaults

import app.device2.Outcome
import app.device2.Success

object OutcomeDefaults {
    /** The value of a success, else [default]. */
    @JvmStatic
    fun valueOr(outcome: Outcome, default: Any?): Any? = if (outcome is Success) outcome.value else default
}
