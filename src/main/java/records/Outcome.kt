package records

/** The result of a call: Success or Failure, each with its value. */
interface Outcome {
    val value: Any?
}
