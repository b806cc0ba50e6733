package app.outcomes

import app.device2.Failure
import app.device2.Outcome
import app.device2.Success

object Outcomes {
    @JvmStatic
    fun fromResult(result: Result<Any?>): Outcome = result.fold({ Success(it) }, { Failure(it) })

    /** A success that holds an outcome gives that outcome; any other outcome stays as it is. */
    @JvmStatic
    fun flatten(outcome: Outcome): Outcome =
        if (outcome is Success && outcome.value is Outcome) outcome.value else outcome
}
