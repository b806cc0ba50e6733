/*
 * An Outcome of a failed call, holding its value as given.
 */
package records

class Failure(override val value: Any?) : Outcome
