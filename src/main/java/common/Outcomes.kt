/*
 * Turns a Kotlin Result into an Outcome: Success with its value, or Failure with its throwable.
 */
package common

import results.Failure
import results.Outcome
import results.Success

object Outcomes {
    @JvmStatic
    fun fromResult(result: Result<Any?>): Outcome =
        result.fold({ Success(it) }, { Failure(it) })
}
