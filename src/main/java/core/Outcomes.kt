package core

import common.Outcomes
import results.Outcome

/** This result as an outcome: a success with its value or a failure with its exception. */
fun Result<Any?>.toOutcome(): Outcome = Outcomes.fromResult(this)
